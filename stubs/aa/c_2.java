// Stand-in for a Firebase In-App Messaging animator listener under the name the code uses.
package aa;

import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

public class c_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public final Application application;

    public c_2(int kind, View view, Application application) {
        this.kind = kind;
        this.view = view;
        this.application = application;
    }
}
