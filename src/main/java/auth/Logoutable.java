/*
 * Lets a screen expose logout and first-tab reset. The default onFinished acts only when the
 * implementor is a MultiInterfaceCallback, reading its target. Any other implementor, or a target
 * that is neither a VibeUIActivity nor a running Activity, makes it a no-op.
 */
package auth;

import android.app.Activity;

import app.ui.handlers.MultiInterfaceCallback;
import lantevik.streambox.activity.ui.VibeUIActivity;

/**
 * A screen's log-out and reload hooks. onFinished runs once the lists were cleared for a reload
 * (DispatchTask): the Vibe home goes back to its first page and rebuilds; any other screen is
 * rebuilt.
 */
public interface Logoutable {

    void logout();

    void resetFirstTab();

    default void onFinished() {
        Object target = this instanceof MultiInterfaceCallback ? ((MultiInterfaceCallback) this).target : null;
        if (target instanceof VibeUIActivity) {
            resetFirstTab();
        } else if (target instanceof Activity && !((Activity) target).isFinishing()) {
            ((Activity) target).recreate();
        }
    }
}
