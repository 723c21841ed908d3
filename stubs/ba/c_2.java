// Stand-in for Firebase In-App Messaging BindingWrapper under the name the code uses.
package ba;

import android.view.View;

public abstract class c_2 {
    /** Layout config. */
    public abstract aa.k_2 d();

    /** Dismiss view. */
    public abstract View e();

    /** Root view. */
    public abstract View h();
}
