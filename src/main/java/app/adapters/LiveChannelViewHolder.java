/*
 * Holder for a live channel row that looks up the logo, name, EPG container and vw_live view once
 * from the row's root, so binding code can use the fields directly.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class LiveChannelViewHolder extends c1_2 {

    public final View liveView;
    public final ImageView logo;
    public final TextView name;
    public final RelativeLayout epgContainer;

    public LiveChannelViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.iv_live_logo);
        name = view.findViewById(R.id.tv_live_name);
        epgContainer = view.findViewById(R.id.rl_epg_live);
        liveView = view.findViewById(R.id.vw_live);
    }
}
