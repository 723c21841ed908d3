// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (Material): holds the sheet's state.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    /** Drag helper (none while nothing is dragged). */
    public b1.e_2 i;
    /** Current state (2 = settling). */
    public int h = 5;

    /** setStateInternal. */
    public void r(int state) {
        // Only stores it; Material also notifies callbacks.
        h = state;
    }
}
