/*
 * Reads a long from a base-data object, a number or numeric text, with absent values as 0.
 */
package kd.imc.bdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;

public class DynamicObjectUtil {
    /**
     * 取基础资料或数值的 Long 值，空为 0
     */
    public static long getDynamicObjectLongValue(Object value) {
        if (value instanceof DynamicObject) {
            // A base-data object is reduced to its primary key before the number checks.
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Empty text gives 0 and "12" gives 12; any other non-numeric text throws
        // NumberFormatException.
        return value == null || value.toString().isEmpty() ? 0L : Long.parseLong(value.toString());
    }
}
