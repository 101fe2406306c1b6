/*
 * Holds shared date patterns for chat times and tells whether a moment falls on the current
 * calendar day, so a caller can choose the short time-only pattern or a dated one.
 */
package com.talrilor.driver.ui.adapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formats of chat times: the server's, and those shown for today and for earlier days.
 */
public class ChatTime {
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final DateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final DateFormat normalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final DateFormat normalFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Compares year and day of year in the default time zone, so 23:59 and 00:01 of the next day
     * differ, and the same day of year in another year fails on YEAR.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
