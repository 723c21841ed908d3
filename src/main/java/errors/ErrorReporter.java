/*
 * Logs the error's message and stack trace at error level under the tag ErrorReporter; a null
 * message is logged as the text null.
 */
package errors;

import android.util.Log;

/** Logs a failure the caller recovers from (for example a keystore lookup that found no key). */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
    }
}
