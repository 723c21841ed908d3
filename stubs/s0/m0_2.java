// Stand-in for androidx.core.view.ViewCompat under the name the code uses.
package s0;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class m0_2 {
    private m0_2() {}

    /** setOnApplyWindowInsetsListener. */
    public static void u(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
