/*
 * Reloads the live screen's currently selected category through selectCategory after its sort
 * dialog reports a change, unless the screen is finishing.
 */
package app.ui.handlers;

import app.dialog.ClickCallback;
import lantevik.streambox.activity.LiveTvActivity;

/** The live screen's sort dialog: a new order reloads the current category. */
public final class LiveTvDialogCallback implements ClickCallback {

    public final LiveTvActivity activity;

    public LiveTvDialogCallback(LiveTvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reloadSelected() {
        if (!activity.isFinishing()) activity.selectCategory(activity.selectedCategory);
    }
}
