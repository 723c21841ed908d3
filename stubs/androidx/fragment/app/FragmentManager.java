// Stand-in for androidx.fragment.app.FragmentManager (AndroidX fragment): knows the host activity its fragments attach to.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity host;

    public FragmentManager(Activity host) {
        this.host = host;
    }
}
