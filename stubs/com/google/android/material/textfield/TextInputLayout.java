// Stand-in for com.google.android.material.textfield.TextInputLayout (Material): a vertical layout holding its field.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** The frame that holds the edit text. */
    public final FrameLayout A;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        A = new FrameLayout(context);
        addView(A);
    }
}
