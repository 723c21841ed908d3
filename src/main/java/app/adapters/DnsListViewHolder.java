/*
 * Holds the tick image, DNS text and container of one DNS list row, found by id once in the
 * constructor.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class DnsListViewHolder extends RecyclerViewHolder {

    public final ImageView tickImage;
    public final TextView dnsText;
    public final LinearLayout dnsListLayout;


    public DnsListViewHolder(View itemView) {
        super(itemView);

        // These fields are final, so each view is fixed for the lifetime of the holder.
        tickImage = itemView.findViewById(R.id.iv_tick);
        dnsText = itemView.findViewById(R.id.tv_dns);

        dnsListLayout = itemView.findViewById(R.id.ll_dns_list);
    }
}
