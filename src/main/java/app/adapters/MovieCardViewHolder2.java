/*
 * Holder for MovieCardAdapter's mode 1 series card, looking up the card, poster, star row, rating
 * and title views once.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class MovieCardViewHolder2 extends c1_2 {

    public final View cardView;
    public final TextView rating;
    public final TextView title;
    public final ImageHelperView poster;
    public final LinearLayout starContainer;

    /**
     * No sizing happens here; MovieCardAdapter sets the poster and card size on each bind.
     */
    public MovieCardViewHolder2(View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        starContainer = view.findViewById(R.id.ll_card_star);
        rating = view.findViewById(R.id.tv_movie_rating);
        title = view.findViewById(R.id.tv_movie_title);
    }
}
