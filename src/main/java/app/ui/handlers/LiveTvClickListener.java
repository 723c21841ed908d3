/*
 * Click listener for LiveTvActivity, with the action picked by index. 0 shows option dialog 1 with
 * a LiveTvDialogCallback. 1 opens search. 2 opens the live category filter. Any other value
 * finishes the activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import dialog.DialogUtil;
import lantevik.streambox.activity.FilterCategoriesActivity;
import lantevik.streambox.activity.LiveTvActivity;
import lantevik.streambox.activity.SearchActivity;

public final class LiveTvClickListener implements View.OnClickListener {

    public final int index;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                DialogUtil.showOptionDialog(activity, 1, new LiveTvDialogCallback(activity));
                break;
            case 1:
                // Playback is stopped before leaving for search or the category filter, but not
                // for the dialog.
                activity.stopPlayback();
                Intent intent = new Intent(activity, SearchActivity.class);
                // A pageType of "playlist" sends page LivePlaylist and anything else sends Live.
                // Because equals is called on pageType, a null pageType throws here.
                intent.putExtra("page", activity.pageType.equals("playlist") ? "LivePlaylist" : "Live");
                activity.startActivity(intent);
                break;
            case 2:
                activity.stopPlayback();
                Intent categoryIntent = new Intent(activity, FilterCategoriesActivity.class);
                categoryIntent.putExtra("cat_type", "live");
                // The filter screen is launched through resultLauncher.a instead of startActivity.
                activity.resultLauncher.a(categoryIntent);
                break;
            default:
                activity.finish();
                break;
        }
    }
}
