/*
 * Holds the title and icon of one login-choice menu row, looked up once through Rows.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import recycler.Rows;

/** A menu row (the login choices): icon and title. */
public final class MenuViewHolder extends RecyclerViewHolder {

    public final TextView title;
    public final ImageView icon;

    public MenuViewHolder(View itemView) {
        super(itemView);
        // Lookup is left to Rows, as in the clear-data row.
        title = Rows.title(itemView);
        icon = Rows.icon(itemView);
    }
}
