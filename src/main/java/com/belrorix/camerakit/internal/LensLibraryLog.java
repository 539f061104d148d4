/*
 * Each public method forwards to print with a fixed Android priority: log and info both use INFO,
 * and error and logError both use ERROR. print takes the first Throwable among the arguments for a
 * stack trace, and formats the message only when it has a '%' and there are arguments.
 */
package com.belrorix.camerakit.internal;

import android.util.Log;

/**
 * The lens library's log: a tag, a message and, where given, format arguments. A Throwable among
 * the arguments is logged with its stack trace.
 */
public class LensLibraryLog {
    public static final LensLibraryLog logger = new LensLibraryLog();

    private static String format(String message, Object[] args) {
        // A null message prints as "null".
        if (args == null || args.length == 0 || message == null || !message.contains("%")) {
            return String.valueOf(message);
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            // A format string that String.format rejects, such as "%d" given a String, is logged
            // raw instead of failing the call.
            return message;
        }
    }

    private static Throwable throwable(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                // Only the first Throwable is used for the trace; it still counts as a format
                // argument too.
                if (arg instanceof Throwable) return (Throwable) arg;
            }
        }
        return null;
    }

    private static void print(int priority, String tag, String message, Object[] args) {
        Throwable error = throwable(args);
        String text = format(message, args);
        // The stack trace follows the message after a newline, and the whole text goes out as one
        // log entry.
        Log.println(priority, tag, error == null ? text : text + '\n' + Log.getStackTraceString(error));
    }

    public void log(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    public void debug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public void info(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    public void warn(String tag, String message, Object... args) {
        print(Log.WARN, tag, message, args);
    }

    public void error(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    public void logError(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }
}
