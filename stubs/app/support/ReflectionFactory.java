// Stand-in for the ads SDK start-up helper (mobile-ads initialisation) that GlossyActivity starts before it loads ads: plain, starts nothing.
package app.support;

import android.app.Activity;

public class ReflectionFactory {
    public final Activity activity;
    public boolean started;

    public ReflectionFactory(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        started = true;
    }
}
