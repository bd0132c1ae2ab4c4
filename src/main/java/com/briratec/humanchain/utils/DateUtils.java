package com.briratec.humanchain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock readings and date texts.
 */
public class DateUtils {

    /**
     * Now, in epoch milliseconds (API timestamps are (getTimes() + 300000) / 1000).
     */
    public static long getTimes() {
        // Same value as getCurrTime.
        return System.currentTimeMillis();
    }

    /**
     * Now, in epoch milliseconds, for comparing with stored cache times.
     */
    public static long getCurrTime() {
        return System.currentTimeMillis();
    }

    /**
     * Today as "yyyy-MM-dd", for once-a-day checks.
     */
    public static String getCurrentDate() {
        // A new formatter each call, since SimpleDateFormat is not thread-safe. The date follows
        // the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Formats a millisecond time given as text, e.g. "1546300800000" becomes "2019-01-01 08:00:00"
     * in UTC+8.
     */
    public static String getStrTime(String msText) {
        // Non-numeric or empty text throws NumberFormatException. The output uses the device's
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(msText)));
    }
}
