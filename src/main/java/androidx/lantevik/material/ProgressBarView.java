/*
 * Adds nothing to ProgressBar except forcing indeterminate mode in every constructor; the
 * one-argument constructor chains to the two-argument one.
 */
package androidx.lantevik.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The kit's progress view: an indeterminate spinner that also takes a progress value.
 */
public class ProgressBarView extends ProgressBar {

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any indeterminate setting coming from the XML
        // attributes.
        setIndeterminate(true);
    }
}
