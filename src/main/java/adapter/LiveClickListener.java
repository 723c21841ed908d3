/*
 * Turns ChannelAdapter's checked callback into a live click, so a screen implements only
 * onLiveClick.
 */
package adapter;

import app.adapters.CheckChangeListener;

/**
 * A screen's answer to a click on a live row of ChannelAdapter: ChannelAdapter reports the row
 * through onItemChecked, which lands in onLiveClick.
 */
public interface LiveClickListener extends CheckChangeListener {

    void onLiveClick(int position, boolean isVlc);

    @Override
    default void onItemChecked(int position, boolean isChecked) {
        // The checked flag is passed on as isVlc.
        onLiveClick(position, isChecked);
    }
}
