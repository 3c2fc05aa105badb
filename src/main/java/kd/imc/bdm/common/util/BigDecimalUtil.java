/*
 * Turns loosely typed values into BigDecimal, treating absent values as zero.
 */
package kd.imc.bdm.common.util;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class BigDecimalUtil {
    /**
     * 转换为 BigDecimal，空值为 0
     */
    public static BigDecimal transDecimal(Object value) {
        // A BigDecimal is returned as is, so its scale is kept.
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // Null, empty or whitespace-only text gives zero; other text must be numeric after
        // trimming, e.g. " 12.50 " gives 12.50, otherwise NumberFormatException.
        if (value == null || StringUtils.isBlank(value.toString())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.toString().trim());
    }
}
