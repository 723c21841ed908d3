/*
 * Binds each DownloadItem in items to a row_list_movie row: the title, the poster loaded with a
 * vertical placeholder, and the star row always hidden. Plain clicks go to ClickListener with kind
 * 15, this adapter and the holder. Long presses reach the DownloadActivity held as action's
 * target, so action must wrap that screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import actions.ActionRunnable;
import adapter.DownloadViewHolder;
import app.dialog.DialogUtils;
import app.ui.click.ClickListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import lantevik.streambox.activity.DownloadActivity;
import model.DownloadItem;
import utils.DisplayUtils;

/**
 * The downloaded videos: poster and title of each DownloadItem. A click (kind 15) plays the file
 * through the screen held by action; a long press deletes it.
 */
public final class DownloadAdapter extends c0_2 {

    public final Context context;
    /**
     * Read by position in both getItemCount and onBindViewHolder. The list is kept as passed, so
     * it changes whenever the caller's list does, and the caller must notify the adapter.
     */
    public final List items;
    public final ActionRunnable action;

    public DownloadAdapter(Context context, List items, ActionRunnable action) {
        this.context = context;
        this.items = items;
        this.action = action;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
        return new DownloadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        DownloadViewHolder h = (DownloadViewHolder) holder;
        DownloadItem item = (DownloadItem) items.get(position);
        h.title.setText(item.title);
        h.starContainer.setVisibility(View.GONE);
        DisplayUtils.loadImage(item.image, h.poster, R.drawable.placeholder_vertical);
        // The click listener is rebuilt on every bind, so a recycled row reports its current
        // holder rather than the one it was first bound with.
        h.cardView.setOnClickListener(new ClickListener(15, this, h));
        // A long press asks, then deletes the download (its file and its row).
        h.cardView.setOnLongClickListener(v -> {
            // This cast fails unless action.target is a DownloadActivity. item is captured per
            // bind, so a recycled row deletes the item from its latest bind.
            DownloadActivity screen = (DownloadActivity) action.target;
            DialogUtils.showConfirmDialog(screen, () -> screen.deleteDownload(item));
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
    }
}
