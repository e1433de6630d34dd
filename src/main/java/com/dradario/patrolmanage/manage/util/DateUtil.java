package com.dradario.patrolmanage.manage.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display. formatDate renders a millisecond timestamp with one shared pattern in
 * the default locale and time zone. formatDuration turns a count of seconds into six characters,
 * hhmmss.
 */
public class DateUtil {

    public static final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

    public static String formatDate(long timestamp) {
        return FORMATTER.format(new Date(timestamp));
    }

    public static char[] formatDuration(long duration) {
        char[] timeChar;
        // Zero or negative durations give all zeros.
        if (duration <= 0) {
            timeChar = "000000".toCharArray();
        } else {
            // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, and so "010205".
            int seconds = (int) (duration % 60);
            int minutes = (int) ((duration / 60) % 60);
            int hours = (int) (duration / 3600);

            String sHour = String.valueOf(hours);
            if (hours < 10) {
                sHour = "0" + hours;
            } else if (hours >= 100) {
                sHour = sHour.substring(1);
            }
            String sMinute = String.valueOf(minutes);
            if (minutes < 10) {
                sMinute = "0" + sMinute;
            }
            String sSecond = String.valueOf(seconds);
            if (seconds < 10) {
                sSecond = "0" + sSecond;
            }
            timeChar = (sHour + sMinute + sSecond).toCharArray();
        }
        return timeChar;
    }

}
