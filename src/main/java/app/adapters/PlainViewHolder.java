/*
 * Holds an icon, a label and a container for a simple row. The constructor leaves all three null,
 * so they must be assigned before binding.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class PlainViewHolder extends RecyclerViewHolder {

    public ImageView icon;
    public TextView label;
    public RelativeLayout layout;

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
