// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material): holds the sheet's state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    /** Drag helper (none while nothing is dragged). */
    public b1.e_2 O;
    /** Current state (2 = settling, 3 = expanded, 4 = collapsed, 5 = hidden). */
    public int N = 4;

    /** setStateInternal. */
    public void C(int state) {
        // Only stores it; Material also notifies callbacks.
        N = state;
    }
}
