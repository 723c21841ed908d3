/*
 * Holds the season name label and its row layout, found by id in the inflated view; a missing id
 * leaves its field null.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import e5.c1_2;
import lantevik.binge4k.R;

public final class SeasonViewHolder extends c1_2 {

    public final TextView seasonName;
    public final RelativeLayout seasonLayout;

    public SeasonViewHolder(@NonNull View itemView) {
        super(itemView);
        seasonName = itemView.findViewById(R.id.tv_season_name);
        seasonLayout = itemView.findViewById(R.id.rl_season);
    }
}
