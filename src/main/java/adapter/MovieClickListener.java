package adapter;

import app.adapters.PositionCallback;
import app.adapters.PositionListener2;

/**
 * A screen's answer to a click on a card of MovieCardAdapter: both card modes report the card
 * through onSelect, which lands in onItemClick.
 */
public interface MovieClickListener extends PositionListener2, PositionCallback {

    void onItemClick(int position);

    @Override
    default void onSelect(int position) {
        onItemClick(position);
    }
}
