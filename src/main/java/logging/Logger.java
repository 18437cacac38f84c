/*
 * Static helpers that write to Android's log under the single tag below; the private constructor
 * keeps the class from being instantiated.
 */
package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /**
     * Logs String.format(format, args) at debug level.
     */
    public static void log(String format, Object... args) {
        // String.format uses the default locale, so numbers may appear in the device's own style.
        Log.d(TAG, String.format(format, args));
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
