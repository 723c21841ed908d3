/*
 * Holds the views of one home-screen movie card: two image views, title, rating text, star row and
 * the card itself. All are found by id when the holder is built.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class HomeMovieViewHolder extends RecyclerViewHolder {

    // widget
    public final ImageHelperView imageView;
    public final ImageHelperView homePosterView;
    public final TextView ratingView;
    public final TextView titleView;
    // layout
    public final View fdMovieCard;
    public final LinearLayout starLayout;


    public HomeMovieViewHolder(View itemView) {
        super(itemView);

        // Typed as plain View, so the card container can be any view class in the layout.
        fdMovieCard = itemView.findViewById(R.id.fd_movie_card);

        imageView = itemView.findViewById(R.id.iv_movie);

        // This second image view is looked up separately from imageView and uses its own id.
        homePosterView = itemView.findViewById(R.id.iv_home_post);
        titleView = itemView.findViewById(R.id.tv_movie_title);
        starLayout = itemView.findViewById(R.id.ll_card_star);
        ratingView = itemView.findViewById(R.id.tv_movie_rating);
    }
}
