// Stand-in for a Firebase internal (com.google.firebase.components.ComponentContainer; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
// The app's code also builds one over a screen (ClickListener kind 1) to name the screen's window.
package components;

import android.app.Activity;

public class ComponentContainer {
    public final Object activity;

    public ComponentContainer() {
        this(null);
    }

    public ComponentContainer(Object activity) {
        this.activity = activity;
    }

    public Object get(Class<?> type) {
        // Always null here; Firebase returns the registered instance.
        return null;
    }

    public void setTitle(CharSequence title) {
        if (activity instanceof Activity) ((Activity) activity).setTitle(title);
    }
}
