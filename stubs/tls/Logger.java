// Stand-in for Firebase In-App Messaging's Logging (renamed package).
package tls;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}
