package adapter;

import app.adapters.PositionCallback;

/**
 * A screen's answer to a click on a series card of MovieCardAdapter (its series grid mode, 3).
 */
public interface SeriesClickListener extends PositionCallback {
}
