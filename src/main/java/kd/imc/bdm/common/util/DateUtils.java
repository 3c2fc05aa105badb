/*
 * Thin date helpers that format with a pattern and delegate day, minute and midnight arithmetic to
 * commons-lang3, which returns new Date objects.
 */
package kd.imc.bdm.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date addDay(Date date, int days) {
        return org.apache.commons.lang3.time.DateUtils.addDays(date, days);
    }

    public static Date addMinute(Date date, int minutes) {
        return org.apache.commons.lang3.time.DateUtils.addMinutes(date, minutes);
    }

    /**
     * 截取到当天零点
     */
    public static Date trunc(Date date) {
        // Uses the default time zone, e.g. 15:42 on a day becomes 00:00 of that same day.
        return org.apache.commons.lang3.time.DateUtils.truncate(date, Calendar.DATE);
    }
}
