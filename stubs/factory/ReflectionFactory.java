// Stand-in for the ads SDK start-up helper (mobile-ads initialisation) that LocalStorageActivity runs before it loads ads: plain, starts nothing.
package factory;

import android.app.Activity;

public class ReflectionFactory {
    public final Activity activity;
    public boolean started;

    public ReflectionFactory(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        started = true;
    }
}
