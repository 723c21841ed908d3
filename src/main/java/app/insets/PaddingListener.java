/*
 * Turns window insets into view padding. The system bars' insets become the view's padding on all
 * four sides, and the same insets object is returned so child views still receive it.
 */
package app.insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import graphics.EdgeInsets;
import insets.InsetsApplier;
import insets.ViewInsets;

/**
 * Pads the view by the system bars (status, navigation and caption bars) and passes the insets on
 * unchanged. type names the screen that set it.
 */
public final class PaddingListener implements InsetsApplier {

    public final int type;

    public PaddingListener(int type) {
        this.type = type;
    }

    @Override
    public ViewInsets onApplyWindowInsets(View v, ViewInsets insets) {
        EdgeInsets bars = insets.impl.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding the view had before, rather than adding to it.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
