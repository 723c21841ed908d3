// Stand-in for a library layout-inflation helper under its obfuscated name: inflates a layout into a parent.
package a0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    private a_2() {}

    public static View i(ViewGroup context, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
