// Stand-in for a library layout-inflation helper under a renamed name: inflates a layout into a parent.
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutInflater2 {
    private LayoutInflater2() {}

    public static View inflate(ViewGroup context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return a0.a_2.i(context, layoutId, root, attachToRoot);
    }
}
