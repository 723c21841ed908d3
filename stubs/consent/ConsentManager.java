// Stand-in for Google's User Messaging Platform consent form (Play services UMP) under its renamed package: the stand-in region needs no consent, so no form is shown.
package consent;

import android.app.Activity;

public class ConsentManager {
    public final Activity activity;
    public boolean canRequestAds = true;

    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    /** Asks for the consent information and shows the form when one is required; none is here. */
    public void show() {
        canRequestAds = true;
    }
}
