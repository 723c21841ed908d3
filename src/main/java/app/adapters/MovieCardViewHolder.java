/*
 * Holds the views of a movie card, found by id in the inflated layout: the card itself, the
 * poster, the title, the rating text and the star container. A layout without one of these ids
 * leaves that field null without any error here.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class MovieCardViewHolder extends c1_2 {

    public final View cardView;
    public final ImageHelperView posterImage;
    public final TextView titleView;
    public final TextView ratingView;
    public final LinearLayout starContainer;

    public MovieCardViewHolder(@NonNull View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.fd_movie_card);
        posterImage = itemView.findViewById(R.id.iv_movie);
        starContainer = itemView.findViewById(R.id.ll_card_star);
        ratingView = itemView.findViewById(R.id.tv_movie_rating);
        titleView = itemView.findViewById(R.id.tv_movie_title);
    }
}
