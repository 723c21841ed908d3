/*
 * Holder for a stream row in ChannelAdapter's mode 0, finding the poster, title and star row in
 * the root view.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class MovieViewHolder extends c1_2 {

    public final TextView title;
    public final LinearLayout starContainer;
    public final ImageHelperView poster;
    /** The row view: rowView takes the clicks and keys, focusView carries the selection. */
    public final View rowView, focusView;

    public MovieViewHolder(View view) {
        super(view);
        poster = view.findViewById(R.id.iv_movie);
        title = view.findViewById(R.id.tv_movie_title);
        starContainer = view.findViewById(R.id.ll_card_star);
        // Both names point at the root view itself, so selection and clicks act on the whole row.
        rowView = focusView = view;
    }
}
