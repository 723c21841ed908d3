/*
 * Only holds a LauncherActivity reference; the shown code gives it no behaviour.
 */
package app.ui.handlers;

import lantevik.streambox.activity.LauncherActivity;

public final class LauncherHolder {
    public final LauncherActivity activity;

    public LauncherHolder(LauncherActivity activity) {
        this.activity = activity;
    }

}
