/*
 * Holds the logo and name views of one radio station row.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One radio station (row_list_live): its logo and name.
 */
public final class RadioViewHolder extends c1_2 {

    public final ImageView logo;
    public final TextView name;

    public RadioViewHolder(View itemView) {
        super(itemView);
        // The ids are those of the movie card, iv_movie and tv_movie_title, as they appear in
        // row_list_live.
        logo = itemView.findViewById(R.id.iv_movie);
        name = itemView.findViewById(R.id.tv_movie_title);
    }
}
