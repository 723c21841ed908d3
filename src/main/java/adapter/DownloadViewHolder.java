/*
 * Caches the card, poster, title and rating-star views of one downloaded video row so the list can
 * rebind them without searching the layout again.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One downloaded video (row_list_movie): its poster and title; the rating row stays hidden.
 */
public final class DownloadViewHolder extends c1_2 {

    public final View cardView;
    public final ImageHelperView poster;
    public final TextView title;
    public final LinearLayout starContainer;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        // The views come from the shared movie card layout, so the ids match row_list_movie.
        cardView = itemView.findViewById(R.id.fd_movie_card);
        poster = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        // starContainer is looked up even though the rating row stays hidden, so a binder can hide
        // it.
        starContainer = itemView.findViewById(R.id.ll_card_star);
    }
}
