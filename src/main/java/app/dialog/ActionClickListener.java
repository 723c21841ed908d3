/*
 * Wraps a Runnable as a click listener.
 */
package app.dialog;

import android.view.View;

/**
 * Runs action when its view is clicked. code names the view it was set on.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Runnable action;
    /**
     * onClick ignores this code; every code runs action the same way.
     */
    public final int code;

    public ActionClickListener(Runnable action, int code) {
        this.action = action;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
