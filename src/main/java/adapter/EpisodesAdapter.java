/*
 * Binds EpisodeItem rows into row_list_episodes through EpisodeViewHolder and highlights the row
 * at selectedPosition. Each click reports the holder's current position to callback.run. The list
 * is held by reference, not copied, so the owner changes it and rebinds.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.adapters.EpisodeViewHolder;
import callbacks.ActivityCallback;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import model.EpisodeItem;
import utils.DisplayUtils;

/**
 * The episode list the player shows over the video: cover, title, duration and plot of each
 * EpisodeItem, the playing one (selectedPosition) marked. A click hands the row to callback.run.
 */
public final class EpisodesAdapter extends c0_2 {

    public final Context context;
    public final List items;
    public final ActivityCallback callback;
    /**
     * -1 matches no row, so nothing is highlighted until the owner sets a position.
     */
    public int selectedPosition = -1;

    public EpisodesAdapter(Context context, List items, ActivityCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_episodes, parent, false);
        return new EpisodeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        EpisodeViewHolder h = (EpisodeViewHolder) holder;
        EpisodeItem item = (EpisodeItem) items.get(position);
        // The selected row gets the select colour and the selected state, and every other row is
        // reset to white, because recycled holders keep their old look.
        boolean isSelected = position == selectedPosition;
        h.episodeText.setText(item.title);
        h.episodeText.setTextColor(i0.h_2.getColor(context, isSelected ? R.color.color_select : R.color.white));
        // Null duration and plot become "" so a recycled row does not keep another episode's text.
        h.durationText.setText(item.duration == null ? "" : item.duration);
        h.plotText.setText(item.plot == null ? "" : item.plot);
        // Rating and progress are always hidden in this list.
        h.ratingBar.setVisibility(View.GONE);
        h.progressBar.setVisibility(View.GONE);
        h.episodeLayout.setSelected(isSelected);
        DisplayUtils.loadImage(item.coverUrl, h.coverImage, R.drawable.placeholder_horizontal);
        h.episodeLayout.setOnClickListener(v -> {
            // The position is read at click time, not at bind time, so rows moved since binding
            // report correctly; -1 means the holder is no longer in the list and the click is
            // dropped.
            int pos = h.getPosition();
            if (pos != -1) callback.run(pos);
        });
    }
}
