// Stand-in for OneSignal's notifications manager (OneSignal.getNotifications()) under its renamed package: the notification permission request.
package app.consent;

public final class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();

    public boolean permission = true;

    private ConsentManager() {}

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    /** Reports whether notifications may be shown; the stand-in device allows them. */
    public void requestPermission(boolean fallbackToSettings, ConsentListener listener) {
        if (listener != null) {
            // No prompt is shown here and fallbackToSettings is ignored: the answer is the
            // permission field, unlike OneSignal, which asks the user.
            listener.onResult(permission);
        }
    }
}
