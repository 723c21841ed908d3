// Stand-in for a merged library class under the name the code uses: OkHttp Request.Builder (int kind) and Firebase's shared-preferences queue fields.
// The app's part, made with an Activity, is the feedback dialog of the settings screen.
package f4;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import app.adapters.ActionClickListener2;
import app.components.ComponentContainer;
import lantevik.binge4k.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class h_2 {
    /**
     * -1 for an instance made with an Activity; otherwise the value given to the int constructor.
     */
    public final int kind;
    /** Feedback: the screen, its account and backend requests, and the open dialog. */
    public final ComponentContainer container;
    /** Queue items (Firebase queue). */
    public Object A;
    /** Request tags (OkHttp builder). */
    public Object B = new LinkedHashMap<Object, Object>();
    /** Shared preferences (Firebase queue). */
    public Object x;
    /** Preference key (Firebase queue). */
    public Object y;
    /** Item separator (Firebase queue). */
    public Object z;
    public String url;
    public String method = "GET";
    public final ArrayList<String[]> headers = new ArrayList<>();

    public h_2(int kind) {
        this.kind = kind;
        // There is no container here, so w may only be called on an instance made with an
        // Activity.
        this.container = null;
    }

    public h_2(Activity activity) {
        this.kind = -1;
        this.container = new ComponentContainer(activity);
    }

    /** url(url). */
    public h_2 x(String url) {
        // Each builder method returns this, so calls chain.
        this.url = url;
        return this;
    }

    /** header(name, value). */
    public h_2 l(String name, String value) {
        // Pairs are kept in insertion order, and a repeated name adds another pair rather than
        // replacing the first.
        headers.add(new String[] {name, value});
        return this;
    }

    /** get(). */
    public h_2 o() {
        method = "GET";
        return this;
    }

    /**
     * Opens the feedback dialog titled so. Send posts the description as a problem report under
     * this title (ActionClickListener2); the dialog closes when the report goes out.
     */
    public void w(String title) {
        Activity activity = (Activity) container.activity;
        // A finishing activity gets no dialog, so none is attached to a closing window.
        if (activity.isFinishing()) {
            return;
        }
        EditText etDescription = new EditText(activity);
        etDescription.setHint(R.string.please_describe_the_problem);
        etDescription.setMinLines(3);
        // The positive button is given no listener here; its real handler replaces the default one
        // after show.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(etDescription)
                .setPositiveButton("Send", null)
                .setNegativeButton(R.string.cancel, (d, which) -> d.dismiss())
                .create();
        // The container carries the dialog to the send handler, which is how the dialog gets
        // closed after sending.
        container.dialog = dialog;
        // Showing also builds the buttons; before show, getButton would return null.
        dialog.show();
        // Set after show, so that an empty description or a missing connection keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener2(container, etDescription, title, 1));
    }
}
