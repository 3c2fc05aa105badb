package kd.bos.dataentity.utils;

import java.util.Collection;

/**
 * 替身（stand-in）：宿主平台的对象工具。
 */
public class ObjectUtils {
    public static boolean isEmpty(Object object) {
        return object == null || object instanceof CharSequence && ((CharSequence) object).length() == 0
                || object instanceof Collection && ((Collection<?>) object).isEmpty();
    }
}
