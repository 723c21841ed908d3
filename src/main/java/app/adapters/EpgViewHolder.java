/*
 * Holds the title, date, two status texts and the container of one EPG row, looked up by id once.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class EpgViewHolder extends RecyclerViewHolder {

    /**
     * All four TextViews are declared in one statement, and the constructor below assigns each of
     * them exactly once.
     */
    public final TextView epgTitle, epgDate, activeText, noneText;
    public final RelativeLayout epgLayout;

    public EpgViewHolder(View itemView) {
        super(itemView);

        epgTitle = itemView.findViewById(R.id.tv_epg_title);
        epgDate = itemView.findViewById(R.id.tv_epg_date);
        activeText = itemView.findViewById(R.id.tv_active);
        noneText = itemView.findViewById(R.id.tv_none);

        epgLayout = itemView.findViewById(R.id.rl_tab_epg_full);
    }
}
