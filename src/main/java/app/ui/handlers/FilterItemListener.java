/*
 * Passes row positions unchanged from the channel picker's two lists to FilterActivity's
 * selectCategory and selectChannel.
 */
package app.ui.handlers;

import app.adapters.CheckChangeListener;
import app.adapters.PositionListener;
import lantevik.streambox.activity.FilterActivity;

/** The channel picker's lists: a category shows its channels; a channel is returned to the caller. */
public final class FilterItemListener implements PositionListener, CheckChangeListener {

    public final FilterActivity activity;

    public FilterItemListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        activity.selectCategory(position);
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // selectChannel is called for the position whether the row became checked or unchecked.
        activity.selectChannel(position);
    }
}
