/*
 * Holds the text, icon and container views of one catch-up category row, looked up once by id when
 * the holder is created.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import lantevik.binge4k.R;

public final class CatchUpCategoryViewHolder extends RecyclerViewHolder {

    // layout
    public final RelativeLayout categoryLayout;
    // widget
    public final TextView categoryText;
    public final ImageView catchUpIcon;

    public CatchUpCategoryViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null when the inflated layout lacks an id, so the holder must be
        // built from the matching row layout.
        categoryText = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);

        categoryLayout = itemView.findViewById(R.id.rl_cat);
    }
}
