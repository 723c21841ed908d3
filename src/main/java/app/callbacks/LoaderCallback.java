/*
 * Reacts to the movie list download for MovieFragment. onStart runs the bar. onLoadEnd finishes
 * the bar, then on success stores date_movies, confirms and runs DataLoadTask to build rows from
 * the fresh cache, and on failure closes the dialog and reports the error. Both methods return
 * early once the fragment is detached, because requireActivity would throw.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.lantevik.material.Toasty;

import app.browse.MovieFragment;
import app.loader.DataLoadTask;
import interfaces.ResponseListener;
import lantevik.binge4k.R;

/**
 * The movie page's list download (DateLoader kind 1): the bar runs while it loads; once stored,
 * the date is kept and the page builds its rows from the cache.
 */
public final class LoaderCallback implements ResponseListener {

    public final MovieFragment fragment;
    public final int code;

    public LoaderCallback(MovieFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onStart() {
        if (fragment.getActivity() == null) return;
        MovieFragment.animateProgress(fragment, true);
    }

    @Override
    public void onLoadEnd(String success, String msg) {
        if (fragment.getActivity() == null) return;
        MovieFragment.animateProgress(fragment, false);
        if ("1".equals(success)) {
            fragment.sharedPrefs.setCurrentDate("date_movies");
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            new DataLoadTask(fragment).execute(null);
        } else {
            fragment.progressDialog.dismiss();
            // Drops date_movies so that a failed download is not taken for a stored list.
            fragment.sharedPrefs.removeCurrentDate("date_movies");
            // Only code "3" with a non-empty msg shows the server's text. Every other failure
            // shows the generic server error.
            String text = "3".equals(success) && msg != null && !msg.isEmpty() ? msg : fragment.getString(R.string.err_server_not_connected);
            Toasty.makeText(fragment.requireActivity(), text, Toast.LENGTH_SHORT);
        }
    }
}
