/*
 * Handles taps on FilterPlaylistActivity. Action 0 closes the screen. Any other action opens the
 * filter dialog in mode 1 and hands the choice to a FilterPlaylistCallback built with action 1.
 */
package app.ui.handlers;

import android.view.View;

import lantevik.streambox.activity.FilterPlaylistActivity;
import app.dialog.DialogUtils;

/**
 * Click handler for FilterPlaylistActivity.<br>
 * action: 0=back, 1=filter dialog
 */
public final class FilterPlaylistClickHandler implements View.OnClickListener {

    public final int                   action;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickHandler(FilterPlaylistActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 ->{
                activity.finish();

            }
            // Any action other than 0 lands here, not only 1.
            default -> DialogUtils.showFilterDialog(
                    activity,
                    1,
                    new FilterPlaylistCallback(activity, 1)
            );

        }
    }
}
