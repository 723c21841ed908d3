/*
 * Holder for a grid movie card that fixes the poster and card to columnWidth by cardHeight once
 * when created, so binding need not resize them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class GridCardViewHolder extends c1_2 {

    public final View cardView;
    public final TextView rating;
    public final TextView title;
    public final ImageHelperView poster;
    public final LinearLayout starContainer;

    public GridCardViewHolder(View view, int columnWidth, int cardHeight) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        // One LayoutParams object is set on both poster and card, so both get exactly the same
        // width and height; the poster is centre-cropped to fill it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(columnWidth, cardHeight);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(params);
        cardView.setLayoutParams(params);
        starContainer = view.findViewById(R.id.ll_card_star);
        rating = view.findViewById(R.id.tv_movie_rating);
        title = view.findViewById(R.id.tv_movie_title);
    }
}
