/*
 * Looks up the card's views once, when the holder is created, so ListHolderState's movie branch
 * binds through these fields instead of searching the view on every bind.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One wide card of the movie home slider (row_home_movie): backdrop, title and rating.
 */
public final class MovieBannerHolder extends c1_2 {

    public final View cardView;
    public final ImageHelperView banner;
    public final TextView title;
    public final TextView rating;
    public final LinearLayout starContainer;

    /**
     * Every field is found by id in itemView. A layout missing one of these ids leaves that field
     * null, and the later bind fails on it.
     */
    public MovieBannerHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.fd_movie_card);
        banner = itemView.findViewById(R.id.iv_home_post);
        title = itemView.findViewById(R.id.tv_movie_title);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        starContainer = itemView.findViewById(R.id.ll_card_star);
    }
}
