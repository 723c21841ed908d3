package adapter;

import app.adapters.PositionListener2;

/**
 * A screen's answer to a click on a movie card of MovieCardAdapter (its grid mode, 2).
 */
public interface MovieClickListener extends PositionListener2 {
}
