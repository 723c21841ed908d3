/*
 * Holds the views of one movie card whose image and card size come from the caller. The
 * constructor finds the views by id and then forces the poster and the card container to the given
 * width and height.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class StarMovieViewHolder extends RecyclerViewHolder {

    // widget
    public final ImageHelperView imageView;
    public final TextView ratingView;
    public final TextView titleView;
    // layout
    public final View fdMovieCard;
    public final LinearLayout starLayout;

    public StarMovieViewHolder(View itemView, int width, int height) {
        super(itemView);

        starLayout = itemView.findViewById(R.id.ll_card_star);

        fdMovieCard = itemView.findViewById(R.id.fd_movie_card);

        imageView = itemView.findViewById(R.id.iv_movie);
        // One LayoutParams object carries the caller's width and height and is shared by the image
        // and the card, so both get the same size. For example, 200 by 300 gives each a 200x300
        // box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // CENTER_CROP scales the poster to fill that box and crops whatever overflows, instead of
        // leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        fdMovieCard.setLayoutParams(layoutParams);

        ratingView = itemView.findViewById(R.id.tv_movie_rating);
        titleView = itemView.findViewById(R.id.tv_movie_title);
    }
}
