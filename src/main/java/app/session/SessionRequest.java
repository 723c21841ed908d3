/*
 * Starts the update check for a screen. Each fetchSession call makes a new UpdateChecker on the
 * held activity and hands it the listener.
 */
package app.session;

import android.app.Activity;

import update.UpdateChecker;
import update.UpdateListener;

/**
 * The home screen's start-up session check: asks the app's backend whether a newer version is
 * out (UpdateChecker); the listener opens the update screen when there is one.
 */
public final class SessionRequest {

    public final Activity activity;

    public SessionRequest(Activity activity) {
        this.activity = activity;
    }

    public void fetchSession(UpdateListener listener) {
        new UpdateChecker(activity).checkForUpdate(listener);
    }
}
