/*
 * Caches the logo, name, container and indicator views of one channel row so the live channel list
 * can rebind them without searching again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One channel of the live player's channel list (row_live_epg): logo and name.
 */
public final class LiveViewHolder extends c1_2 {

    public final ImageView logo;
    public final TextView name;
    public final RelativeLayout container;
    public final View liveView;

    public LiveViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.iv_live_logo);
        name = itemView.findViewById(R.id.tv_live_name);
        // rl_epg_live and vw_live belong to row_live_epg; a row without them leaves these fields
        // null.
        container = itemView.findViewById(R.id.rl_epg_live);
        liveView = itemView.findViewById(R.id.vw_live);
    }
}
