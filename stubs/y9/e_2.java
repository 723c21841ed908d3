// Stand-in for Firebase In-App Messaging FirebaseInAppMessagingDisplay under the name the code uses: shows nothing.
package y9;

import android.app.Activity;
import android.app.Application;

public class e_2 {
    /** Window manager holder. */
    public aa.i_2 B = new aa.i_2();
    public Application D;
    /** Message in display. */
    public ka.h_2 F;
    /** Its callbacks. */
    public w9.s_2 G;

    /** Shows the pending message on the activity (the stand-in has no layouts to show). */
    public void d(Activity activity) {
        F = null;
        G = null;
    }
}
