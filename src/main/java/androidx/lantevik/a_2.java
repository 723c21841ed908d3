/*
 * Resolves the layout through a chain of three overridable getters: v() calls getLayoutResId(),
 * which calls getLayoutId(). Overriding any one of them sets the layout, and overriding v()
 * bypasses the other two.
 */
package androidx.lantevik;

import android.os.Bundle;

import i.l_2;

/**
 * The kit's base activity (BaseActivity is the same base under its readable name). A screen names
 * its layout by overriding one of getLayoutId(), getLayoutResId() or v(); onCreate sets it as the
 * content view before the screen's own onCreate code runs, so the screen can find its views right
 * after super.onCreate.
 */
public abstract class a_2 extends l_2 {

    /** The layout of the screen; 0 means the screen sets its own content view. */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    public int v() {
        return getLayoutResId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, so the content view is set only after i.l_2 has done
        // its setup.
        super.onCreate(savedInstanceState);
        int layout = v();
        if (layout != 0) {
            setContentView(layout);
        }
    }
}
