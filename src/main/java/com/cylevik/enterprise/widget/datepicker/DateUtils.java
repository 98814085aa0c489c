/*
 * Formats and parses date texts with a new Chinese-locale SimpleDateFormat per call, so no
 * formatter is shared between calls.
 */
package com.cylevik.enterprise.widget.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the date picker.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /** A text in the given pattern as epoch milliseconds; -1 when it doesn't parse. */
    static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
