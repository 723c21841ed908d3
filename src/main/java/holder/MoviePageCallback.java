/*
 * Adds no behaviour of its own; it only narrows ActivityHolder's constructor to a movie screen and
 * one category key.
 */
package holder;

import app.browse.ActivityHolder;
import lantevik.streambox.activity.MovieActivity;

/** The movie screen's page request for one category key (StreamPageLoader mode 1). */
public final class MoviePageCallback extends ActivityHolder {

    public MoviePageCallback(MovieActivity activity, String key) {
        super(activity, key);
    }
}
