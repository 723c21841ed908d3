// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name the code uses: builds a framework AlertDialog.
package i;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class h_2 {
    private final Context context;
    /** The dialog's parameters. */
    public final d_2 a = new d_2();

    public h_2(Context context) {
        this.context = context;
    }

    public h_2 setTitle(CharSequence title) {
        a.title = title;
        return this;
    }

    public h_2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        a.negativeText = context.getText(textId);
        a.negativeListener = listener;
        return this;
    }

    /**
     * Only the title, the items and the negative button reach the dialog; AppCompat's create also
     * applies the cancelable flag and the cancel and key listeners.
     */
    public AlertDialog create() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(a.title);
        if (a.m != null) {
            if (a.q) b.setSingleChoiceItems(a.m, a.r, a.o);
            else b.setItems(a.m, a.o);
        }
        if (a.negativeText != null) b.setNegativeButton(a.negativeText, a.negativeListener);
        return b.create();
    }
}
