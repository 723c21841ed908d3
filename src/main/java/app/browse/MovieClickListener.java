/*
 * Handles the movie screen's two buttons: action 0 starts a DataTask for the next page, and any
 * other action hides the download button and calls loadData.
 */
package app.browse;

import android.view.View;

public final class MovieClickListener implements View.OnClickListener {
    public final int action;
    public final MovieFragment fragment;

    public MovieClickListener(MovieFragment movieFragment, int action) {
        this.action = action;
        this.fragment = movieFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A fresh task on each tap, since a task's payload list only grows.
                new DataTask(this.fragment).execute(null);
                return;

            default:
                MovieFragment movieFragment = this.fragment;
                movieFragment.downloadButton.setVisibility(View.GONE);
                movieFragment.loadData();
                return;
        }
    }
}
