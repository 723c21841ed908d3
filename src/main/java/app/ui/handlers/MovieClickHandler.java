/*
 * Handles clicks on MovieActivity controls, with the action chosen by the kind given at
 * construction. Kinds 0 to 2 open the filter dialog, search, or category filtering, and every
 * other kind closes the screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.DialogUtils;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.MovieActivity;
import lantevik.streambox.activity.SearchActivity;

public final class MovieClickHandler implements View.OnClickListener {

    public final int kind;
    public final MovieActivity host;

    public MovieClickHandler(MovieActivity movieActivity, int kind) {
        this.kind = kind;
        this.host = movieActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        Intent intent;

        switch (this.kind) {
            case 0:
                // A selectedIndex outside items, such as -1 or items.size(), gets an
                // InsetsListener(3) callback; a valid index gets MovieActivityCallbacks bound to
                // the host.
                if (this.host.selectedIndex < 0 || this.host.selectedIndex >= this.host.items.size()) {
                    final MovieActivity movieActivity = this.host;
                    DialogUtils.showFilterDialog(movieActivity, 2, new InsetsListener(3));
                } else {
                    DialogUtils.showFilterDialog(this.host, 2, new MovieActivityCallbacks(this.host));
                }
                break;
            case 1:
                final MovieActivity searchHost = this.host;
                intent = new Intent(searchHost, SearchActivity.class);
                // The page extra is MoviePlaylist only when pageType equals playlist exactly, and
                // Movie otherwise.
                if (searchHost.pageType.equals("playlist")) {
                    intent.putExtra("page", "MoviePlaylist");
                } else {
                    intent.putExtra("page", "Movie");
                }
                searchHost.startActivity(intent);
                break;
            case 2:
                final MovieActivity filterHost = this.host;
                intent = new Intent(filterHost, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                // Uses activityLauncher instead of startActivity, so the filter screen's result
                // comes back to that launcher's callback.
                filterHost.activityLauncher.launch(intent);
                break;
            default:
                final MovieActivity closingHost = this.host;
                closingHost.finish();
                break;
        }
    }

}
