package com.briratec.humanchain.widget;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The task days CalendarView marks: days whose score reached the daily target (normal) and days
 * that fell short (abnormal). Dates are kept as yyyy-MM-dd and accumulate for the process's life.
 */
public class DayManager {
    /**
     * Four-digit year, then month and day of one or two digits, each optionally after one
     * non-digit; find accepts a date inside longer text.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})");
    private static final Set<String> sNomalDates = new HashSet<>();
    private static final Set<String> sAbNomalDates = new HashSet<>();

    /**
     * @param day a date such as 2020-05-03 (2020-5-3, 2020/05/03 and 20200503 are read too)
     */
    public static void addNomalDates(String day) {
        // Null or unreadable input adds nothing.
        String date = normalize(day);
        if (date != null) {
            sNomalDates.add(date);
        }
    }

    /**
     * @param day a date in the same forms as for addNomalDates
     */
    public static void addAbNomalDates(String day) {
        String date = normalize(day);
        if (date != null) {
            sAbNomalDates.add(date);
        }
    }

    static boolean isNomalDate(int year, int month, int dayOfMonth) {
        return sNomalDates.contains(format(year, month, dayOfMonth));
    }

    static boolean isAbNomalDate(int year, int month, int dayOfMonth) {
        return sAbNomalDates.contains(format(year, month, dayOfMonth));
    }

    /**
     * @param month 1 to 12
     */
    static String format(int year, int month, int dayOfMonth) {
        // Locale.US keeps ASCII digits; zero padding makes 2020-5-3 and 2020-05-03 the same key.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, dayOfMonth);
    }

    private static String normalize(String day) {
        if (day == null) {
            return null;
        }
        Matcher m = DATE.matcher(day);
        if (!m.find()) {
            return null;
        }
        // Parts are not range-checked; a month of 13 is stored and never matches a drawn day.
        return format(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }
}
