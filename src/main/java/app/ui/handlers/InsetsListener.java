/*
 * Pads a view by the window insets it receives, and also acts as a click callback whose reload
 * does nothing. Whatever select value it is built with, onApplyWindowInsets reads the insets for
 * type 7 and copies their four edges into the view's padding. It then returns the same insets
 * object, so other listeners and child views still receive them.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog.ClickCallback;
import graphics.EdgeInsets;
import insets.InsetsApplier;
import insets.ViewInsets;

public final class InsetsListener implements InsetsApplier, ClickCallback {

    /**
     * Chooses the switch branch in onApplyWindowInsets; every branch, including the default taken
     * for 3 and for values above 28, runs the same code, so the value does not change the result.
     */
    public final int select;

    public InsetsListener(int type) {
        this.select = type;
    }

    @Override
    public void reloadSelected() {
        // nothing to reload here
    }

    @Override
    public ViewInsets onApplyWindowInsets(View v, ViewInsets i) {
        switch (select) {
            case 0 -> {
                // The EdgeInsets edges are passed directly to setPadding, which takes pixels.
                EdgeInsets i2 = i.impl.getInsets(7);
                // All four sides are set, so any padding the view had before, such as padding from
                // its layout, is replaced rather than added to.
                v.setPadding(i2.left, i2.top, i2.right, i2.bottom);
                // Returning the insets unchanged, rather than consuming them, lets later listeners
                // and child views see the same values.
                return i;
            }
            case 1 -> {
                EdgeInsets i3 = i.impl.getInsets(7);
                v.setPadding(i3.left, i3.top, i3.right, i3.bottom);
                return i;
            }
            case 2 -> {
                EdgeInsets i4 = i.impl.getInsets(7);
                v.setPadding(i4.left, i4.top, i4.right, i4.bottom);
                return i;
            }
            case 4 -> {
                EdgeInsets i6 = i.impl.getInsets(7);
                v.setPadding(i6.left, i6.top, i6.right, i6.bottom);
                return i;
            }
            case 5 -> {
                EdgeInsets i7 = i.impl.getInsets(7);
                v.setPadding(i7.left, i7.top, i7.right, i7.bottom);
                return i;
            }
            case 6 -> {
                EdgeInsets i8 = i.impl.getInsets(7);
                v.setPadding(i8.left, i8.top, i8.right, i8.bottom);
                return i;
            }
            case 7 -> {
                EdgeInsets i9 = i.impl.getInsets(7);
                v.setPadding(i9.left, i9.top, i9.right, i9.bottom);
                return i;
            }
            case 8 -> {
                EdgeInsets i10 = i.impl.getInsets(7);
                v.setPadding(i10.left, i10.top, i10.right, i10.bottom);
                return i;
            }
            case 9 -> {
                EdgeInsets i11 = i.impl.getInsets(7);
                v.setPadding(i11.left, i11.top, i11.right, i11.bottom);
                return i;
            }
            case 10 -> {
                EdgeInsets i12 = i.impl.getInsets(7);
                v.setPadding(i12.left, i12.top, i12.right, i12.bottom);
                return i;
            }
            case 11 -> {
                EdgeInsets i13 = i.impl.getInsets(7);
                v.setPadding(i13.left, i13.top, i13.right, i13.bottom);
                return i;
            }
            case 12 -> {
                EdgeInsets i14 = i.impl.getInsets(7);
                v.setPadding(i14.left, i14.top, i14.right, i14.bottom);
                return i;
            }
            case 13 -> {
                EdgeInsets i15 = i.impl.getInsets(7);
                v.setPadding(i15.left, i15.top, i15.right, i15.bottom);
                return i;
            }
            case 14 -> {
                EdgeInsets i16 = i.impl.getInsets(7);
                v.setPadding(i16.left, i16.top, i16.right, i16.bottom);
                return i;
            }
            case 15 -> {
                EdgeInsets i17 = i.impl.getInsets(7);
                v.setPadding(i17.left, i17.top, i17.right, i17.bottom);
                return i;
            }
            case 16 -> {
                EdgeInsets i18 = i.impl.getInsets(7);
                v.setPadding(i18.left, i18.top, i18.right, i18.bottom);
                return i;
            }
            case 17 -> {
                EdgeInsets i19 = i.impl.getInsets(7);
                v.setPadding(i19.left, i19.top, i19.right, i19.bottom);
                return i;
            }
            case 18 -> {
                EdgeInsets i20 = i.impl.getInsets(7);
                v.setPadding(i20.left, i20.top, i20.right, i20.bottom);
                return i;
            }
            case 19 -> {
                EdgeInsets i21 = i.impl.getInsets(7);
                v.setPadding(i21.left, i21.top, i21.right, i21.bottom);
                return i;
            }
            case 20 -> {
                EdgeInsets i22 = i.impl.getInsets(7);
                v.setPadding(i22.left, i22.top, i22.right, i22.bottom);
                return i;
            }
            case 21 -> {
                EdgeInsets i23 = i.impl.getInsets(7);
                v.setPadding(i23.left, i23.top, i23.right, i23.bottom);
                return i;
            }
            case 22 -> {
                EdgeInsets i24 = i.impl.getInsets(7);
                v.setPadding(i24.left, i24.top, i24.right, i24.bottom);
                return i;
            }
            case 23 -> {
                EdgeInsets i25 = i.impl.getInsets(7);
                v.setPadding(i25.left, i25.top, i25.right, i25.bottom);
                return i;
            }
            case 24 -> {
                EdgeInsets i26 = i.impl.getInsets(7);
                v.setPadding(i26.left, i26.top, i26.right, i26.bottom);
                return i;
            }
            case 25 -> {
                EdgeInsets i27 = i.impl.getInsets(7);
                v.setPadding(i27.left, i27.top, i27.right, i27.bottom);
                return i;
            }
            case 26 -> {
                EdgeInsets i28 = i.impl.getInsets(7);
                v.setPadding(i28.left, i28.top, i28.right, i28.bottom);
                return i;
            }
            case 27 -> {
                EdgeInsets i29 = i.impl.getInsets(7);
                v.setPadding(i29.left, i29.top, i29.right, i29.bottom);
                return i;
            }
            case 28 -> {
                EdgeInsets i30 = i.impl.getInsets(7);
                v.setPadding(i30.left, i30.top, i30.right, i30.bottom);
                return i;
            }
            // Reached for select 3 and for any value outside 0 to 28, with the same padding as the
            // listed cases.
            default -> {
                EdgeInsets i31 = i.impl.getInsets(7);
                v.setPadding(i31.left, i31.top, i31.right, i31.bottom);
                return i;
            }
        }
    }
}
