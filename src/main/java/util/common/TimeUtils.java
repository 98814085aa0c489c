/*
 * Every method builds a fresh SimpleDateFormat with the China locale and the JVM's default time
 * zone. Calls therefore share no formatter, and the same instant prints differently under another
 * zone. Display methods differ only in pattern. toTimestamp goes the other way and falls back to
 * its input.
 */
package util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the backend's epoch-millisecond times for display, and parses its date texts.
 */
public final class TimeUtils {
    /** Day granularity, for "once a day" checks. */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long millis) {
        // Same instant as formatDateTime, written with the Chinese year, month and day markers.
        return format(millis, "yyyy年MM月dd日 HH:mm");
    }

    /** The current time in the given pattern. */
    public static String formatDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatTime(long millis) {
        return format(millis, DATE_TIME_FORMAT);
    }

    public static String formatUseTime(long millis) {
        return format(millis, "MM月dd日 HH:mm");
    }

    /** A duration in milliseconds as hours and minutes. */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        // Integer division drops the remainder. 59999 ms gives 0 minutes, and 125 minutes gives 2
        // hours and 5 minutes. A negative duration always takes the minutes branch.
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    public static String getNowTime() {
        return format(System.currentTimeMillis(), DATE_TIME_FORMAT);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text as epoch milliseconds; a text that doesn't parse stays as it is. */
    public static String toTimestamp(String dateText) {
        try {
            // The formatter is lenient by default, so a month of 13 rolls into the next year
            // rather than failing. Text after the seconds is ignored.
            return String.valueOf(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).parse(dateText).getTime());
        } catch (ParseException e) {
            return dateText;
        }
    }
}
