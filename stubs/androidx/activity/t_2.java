// Stand-in for androidx.activity.EdgeToEdge under the name the code uses (AndroidX activity).
package androidx.activity;

import android.app.Activity;

public final class t_2 {
    private t_2() {}

    public static void a(Activity activity) {
        EdgeToEdge.enable(activity);
    }
}
