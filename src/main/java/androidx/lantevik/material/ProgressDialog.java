/*
 * Builds all of its content in code: a FrameLayout holding a centred indeterminate ProgressBar, in
 * a window with no title and a transparent background. Only the spinner shows over the screen.
 */
package androidx.lantevik.material;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A plain dialog that shows a spinner while work runs; show(), dismiss(), cancel() and
 * isShowing() come from Dialog.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        // The one-argument form is not cancelable.
        this(context, Boolean.FALSE);
    }

    /** cancelable: whether back or an outside touch may close the dialog. */
    public ProgressDialog(Context context, Boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        root.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // Boolean.TRUE.equals makes a null argument count as not cancelable.
        boolean canCancel = Boolean.TRUE.equals(cancelable);
        setCancelable(canCancel);
        // Outside touches never close it, even when cancelable is true; only back can close it.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
