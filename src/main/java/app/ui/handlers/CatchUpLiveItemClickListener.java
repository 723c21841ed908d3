package app.ui.handlers;

import android.content.Intent;

import lantevik.streambox.activity.CatchUpEpgActivity;
import lantevik.streambox.activity.CatchUpLiveActivity;
import callback.ItemClickListener;

/**
 * Item click listener for CatchUpLiveActivity.<br>
 * Opens CatchUpEpgActivity for the selected channel.
 */
public final class CatchUpLiveItemClickListener implements ItemClickListener {

    public final CatchUpLiveActivity activity;

    public CatchUpLiveItemClickListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into liveList, or get() throws.
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // These extra keys must match the ones CatchUpEpgActivity reads.
        intent.putExtra("stream_id",   activity.liveList.get(position).streamId);
        intent.putExtra("stream_name", activity.liveList.get(position).name);
        intent.putExtra("stream_icon", activity.liveList.get(position).icon);
        activity.startActivity(intent);
    }
}
