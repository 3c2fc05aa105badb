/*
 * In-memory string cache shared across the JVM, where each entry stores its value with an absolute
 * expiry time in milliseconds and is dropped lazily when read after that time.
 */
package kd.imc.bdm.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存，值在给定秒数后失效
 */
public class CacheHelper {
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    public static String get(String key) {
        Object[] entry = CACHE.get(key);
        // An entry is expired when its deadline is at or before now, e.g. a put with 60 seconds at
        // time t ms expires at t+60000.
        if (entry == null || (Long) entry[1] <= System.currentTimeMillis()) {
            CACHE.remove(key);
            return null;
        }
        return (String) entry[0];
    }

    public static void put(String key, String value, int seconds) {
        // Multiplying by 1000L keeps the arithmetic in long, so large second counts do not
        // overflow int.
        CACHE.put(key, new Object[]{value, System.currentTimeMillis() + seconds * 1000L});
    }
}
