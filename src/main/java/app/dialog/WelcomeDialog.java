/*
 * A dialog with no title that cannot be cancelled, showing a centred welcome line above a spinner.
 * A null name shows only the greeting word.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Greets the user by name while their account signs in.
 */
public class WelcomeDialog extends Dialog {

    public final String name;

    public WelcomeDialog(Context context, String name) {
        super(context);
        this.name = name;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels with the screen density, e.g. 24 × 2.0 = 48 px on each side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("Welcome " + (name == null ? "" : name));
        root.addView(text);
        root.addView(new ProgressBar(context));
        setContentView(root);
        // Back and outside taps cannot close it, so whoever shows it must also dismiss it.
        setCancelable(false);
    }
}
