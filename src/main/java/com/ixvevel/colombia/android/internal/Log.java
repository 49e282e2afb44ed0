/*
 * Holds a process-wide log level that decides which routines run; the level starts at NOT_SET and
 * changes only through setLevel. log dispatches on that level to debug or to logInternal. Both
 * logInternal overloads prefix the message with the calling file and method once the level reaches
 * INTERNAL.
 */
package com.ixvevel.colombia.android.internal;

public final class Log {
    private static INTERNAL_LOG_LEVEL level = INTERNAL_LOG_LEVEL.NOT_SET;

    public enum INTERNAL_LOG_LEVEL {
        /**
         * NOT_SET and NONE share value 0, so value comparisons treat them alike. Only INTERNAL (2)
         * passes the >= check in logInternal.
         */
        NOT_SET(0),
        NONE(0),

        DEBUG(1),
        INTERNAL(2);

        private final int value;

        private INTERNAL_LOG_LEVEL(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public static void setLevel(INTERNAL_LOG_LEVEL newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String message) {
        level.getValue();
        INTERNAL_LOG_LEVEL.DEBUG.getValue();
    }

    // The message is built but not emitted anywhere
    public static void logInternal(String tag, String message) {
        if (level.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
            // Frame 0 is this method itself, so index 1 is the caller whose file and method name
            // go in front of the message.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            message = stackTraceElement.getFileName() + ": " + stackTraceElement.getMethodName() + " " + message;
        }
    }

    /**
     * Only DEBUG and INTERNAL do anything, while NOT_SET and NONE fall to the default branch. The
     * error is passed on only in the INTERNAL case.
     */
    public static void log(String tag, String message, Throwable error) {
        switch (level) {
            case DEBUG:
                debug(tag, message);
                return;
            case INTERNAL:
                logInternal(tag, message, error);
                break;
            default:
                break;
        }
    }

    // The message is built but not emitted anywhere
    public static void logInternal(String tag, String message, Throwable error) {
        if (level.getValue() >= INTERNAL_LOG_LEVEL.INTERNAL.getValue()) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[1];
            message = stackTraceElement.getFileName() + ": " + stackTraceElement.getMethodName() + " " + message;
        }
    }
}
