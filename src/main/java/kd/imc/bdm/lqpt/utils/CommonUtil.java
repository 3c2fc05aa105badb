/*
 * Capitalises the first character of a string. Null, empty or already-capitalised input is
 * returned unchanged.
 */
package kd.imc.bdm.lqpt.utils;

public class CommonUtil {
    /**
     * 首字母转大写
     */
    public static String toUpperFirstOne(String str) {
        if (str == null || str.isEmpty() || Character.isUpperCase(str.charAt(0))) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
