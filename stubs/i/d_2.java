// Stand-in for androidx.appcompat.app.AlertController.AlertParams under the name the code uses.
package i;

import android.content.DialogInterface;

public final class d_2 {
    public CharSequence title;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /** Items. */
    public CharSequence[] m;
    /** Item click listener. */
    public DialogInterface.OnClickListener o;
    /** Single choice. */
    public boolean q;
    /** Checked item. */
    public int r = -1;
}
