/*
 * Holds the name text and the clickable layout of one season chip, looked up once so the season
 * list can rebind them.
 */
package adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One season tab of the series details (row_season).
 */
public final class DateViewHolder extends c1_2 {

    public final TextView name;
    public final RelativeLayout layout;

    public DateViewHolder(View itemView) {
        super(itemView);
        // tv_season_name and rl_season must exist in the inflated row, or the fields are null.
        name = itemView.findViewById(R.id.tv_season_name);
        layout = itemView.findViewById(R.id.rl_season);
    }
}
