/*
 * Holds the title and icon views of a clear-data row, looked up once through Rows so binding can
 * reuse them.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerViewHolder;
import recycler.Rows;

/** A clear-data row: icon and title. */
public final class ClearDataViewHolder extends RecyclerViewHolder {

    public final TextView title;
    public final ImageView icon;

    public ClearDataViewHolder(View itemView) {
        super(itemView);
        // Rows finds the title and icon views; the holder itself does no lookup.
        title = Rows.title(itemView);
        icon = Rows.icon(itemView);
    }
}
