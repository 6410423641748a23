package utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.AppUtils;

/**
 * Time formats of the video lists.
 */
public class TimeUtils {

    /**
     * Locale.getDefault() is read once, when the class loads. A later locale change does not reach
     * this format.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    /** Media length as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        return AppUtils.formatTime(millis, false);
    }

    public static long secondsToMillis(long seconds) {
        // e.g. 65 s gives 65000 ms.
        return seconds * 1000;
    }
}
