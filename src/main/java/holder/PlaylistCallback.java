/*
 * A MovieLoadCallback that also carries code and fresh, both stored unchanged for whoever reads
 * these public fields.
 */
package holder;

import listeners.MovieLoadCallback;
import lantevik.streambox.activity.MovieActivity;

/** A playlist movie load for one category key; code and fresh are kept as given. */
public final class PlaylistCallback extends MovieLoadCallback {

    public final int code;
    public final boolean fresh;

    public PlaylistCallback(MovieActivity activity, String key, int code, boolean fresh) {
        super(activity, key);
        this.code = code;
        this.fresh = fresh;
    }
}
