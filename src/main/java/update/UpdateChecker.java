/*
 * Decides on the caller's thread whether the config offers a newer build than the installed one,
 * and reports only a positive result. When updates are off or the offered code is not higher, the
 * listener hears nothing at all.
 */
package update;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import config.ThemeSettings;
import interfaces.ErrorListener;

/**
 * Compares the version the app's config offers (ThemeSettings.isAppUpdate, appVersionCode) with
 * the installed one. A newer version goes to listener.onSuccess as {"version_code", "package"};
 * a listener that is also an ErrorListener hears why the check failed.
 */
public final class UpdateChecker {

    public final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public long installedVersion() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // getLongVersionCode needs API 28 and joins the major and minor version codes into one
        // long.
        return info.getLongVersionCode();
    }

    public void checkForUpdate(UpdateListener listener) {
        try {
            // Boolean.TRUE.equals treats a null isAppUpdate as off, and installedVersion is read
            // only when updates are on.
            if (Boolean.TRUE.equals(ThemeSettings.isAppUpdate) && ThemeSettings.appVersionCode > installedVersion()) {
                JSONObject update = new JSONObject();
                update.put("version_code", ThemeSettings.appVersionCode);
                update.put("package", context.getPackageName());
                listener.onSuccess(update);
            }
        } catch (JSONException e) {
            // A JSONException from put passes its message unchanged, while any other failure, such
            // as the package lookup, gets the "version unknown: " prefix.
            fail(listener, e.getMessage());
        } catch (Exception e) {
            fail(listener, "version unknown: " + e.getMessage());
        }
    }

    private static void fail(UpdateListener listener, String message) {
        // A listener that is not also an ErrorListener gets no word of a failure.
        if (listener instanceof ErrorListener) {
            ((ErrorListener) listener).onError(message);
        }
    }
}
