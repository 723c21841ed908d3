package components;

import android.app.Activity;

/** A screen seen as a container of its parts; names the screen's window. */
public class ComponentContainer {

    public final Object activity;

    public ComponentContainer(Object activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        if (activity instanceof Activity) {
            ((Activity) activity).setTitle(title);
        }
    }
}
