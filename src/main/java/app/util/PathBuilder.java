package app.util;

import android.content.Context;
import android.util.Log;

/**
 * String building and debug logging helpers shared by the screens: builders that start from a
 * prefix, short concatenations for log lines and paths, and the analytics event log.
 */
public class PathBuilder {

    /**
     * newBuilder and begin below do exactly what this does.
     */
    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder newBuilder(String prefix) {
        return start(prefix);
    }

    public static StringBuilder begin(String prefix) {
        return start(prefix);
    }

    public static StringBuilder format(String a, String b, String c) {
        return start(a).append(b).append(c);
    }

    public static StringBuilder concat(String a, String b, String c) {
        return format(a, b, c);
    }

    /**
     * The int is written in decimal, e.g. ("id", 7) gives "id7". log(String, int), build and
     * logInt all return the same result.
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    public static String append(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String log(String message, String value) {
        return message + value;
    }

    public static String log(String message, int value) {
        return concat(message, value);
    }

    public static String build(String message, int value) {
        return concat(message, value);
    }

    public static String logInt(String message, int value) {
        return concat(message, value);
    }

    /** Records a user action (screen, action) in the debug log. */
    public static void logEvent(Context context, String name, String value) {
        // The event goes only to logcat under the tag "Event", as "name: value", e.g. "Video
        // Folder: click".
        Log.d("Event", name + ": " + value);
    }
}
