// Stand-in for OneSignal's notifications manager (OneSignal.getNotifications()) under its renamed package: the notification permission request.
package permission;

public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public boolean permission = true;

    private PermissionManager() {}

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** Reports whether notifications may be shown; the stand-in device allows them. */
    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        if (callback != null) {
            // Answers at once without any prompt, and fallbackToSettings is ignored.
            callback.onResult(permission);
        }
    }
}
