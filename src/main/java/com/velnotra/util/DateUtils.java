/*
 * Date helpers that work in the device's default time zone and calendar.
 */
package com.velnotra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <b>日期工具类</b>
 */
public class DateUtils {

    /**
     * 同一天的00:00:00.000
     */
    public static Date truncateToDay(Date date) {
        // Example: 14:30:15.250 becomes 00:00:00.000 of the same local day.
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Reads the text with the pattern, e.g. "2016-05-01" with "yyyy-MM-dd". Text that does not
     * fit the pattern gives null.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // Parsing is lenient, so month 13 rolls into the next year, and any text after the
            // match is ignored. An invalid pattern throws IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
