// Stand-in for Material's dropdown-menu end-icon delegate under the name the code uses.
package r8;

import android.widget.AutoCompleteTextView;

public class k_2 {
    /** The dropdown's text view. */
    public AutoCompleteTextView h;
    /** Whether the popup was showing. */
    public boolean m;
    public boolean iconChecked;

    public k_2(AutoCompleteTextView view) {
        this.h = view;
    }

    /** Sets the end icon's checked (arrow) state. */
    public void s(boolean checked) {
        iconChecked = checked;
    }
}
