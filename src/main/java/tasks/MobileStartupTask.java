/*
 * Warms the platform web engine on a phone or tablet in two steps: the background step only
 * reports whether the activity is still alive, and the main-thread step creates and destroys one
 * WebView.
 */
package tasks;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Start-up work for phones and tablets (not TV boxes), off the main thread: the ad SDK's web
 * engine is warmed before the first ad loads. The ad SDK itself is a stand-in in this build, so
 * preparing the platform WebView is all there is to start.
 */
public final class MobileStartupTask extends AsyncTaskBase {

    public final Activity activity;

    public MobileStartupTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(Object param) {
        return activity.isFinishing() ? "0" : "1";
    }

    @Override
    public void onPostExecute(Object result) {
        // Skipped when the activity was finishing during the background step or is finishing now,
        // or when the result is not "1".
        if (!"1".equals(result) || activity.isFinishing()) return;
        try {
            // WebView must be created on the main thread; creating one loads the engine.
            new WebView(activity).destroy();
        } catch (Exception ignored) {
        }
    }
}
