package com.briratec.humanchain.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Play-time texts for durations and positions given in milliseconds.
 */
public class Formatter {

    /**
     * "mm:ss", or "hh:mm:ss" from one hour on: 95000 gives "01:35", 3725000 gives "01:02:05".
     */
    public static String formatTime(int ms) {
        // Leftover milliseconds are dropped, so 95999 also gives "01:35". Negative input gives
        // negative fields.
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped, so 90000000 gives "25:00:00".
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * The position as a "mm:ss" clock time: minutes wrap at the hour, 3725000 gives "02:05".
     */
    public static String formatDate(int ms) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.US);
        // UTC makes the value read as a duration, not shifted by the device's zone. Hours are
        // dropped.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }
}
