/*
 * Holds a title, an expand icon and a nested RecyclerView for an expandable row. The constructor
 * leaves all three null, so they must be assigned before use.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.material.IconTextView;
import androidx.recyclerview.widget.RecyclerView;

import e5.c1_2;

public final class ExpandableViewHolder extends c1_2 {

    public RecyclerView recyclerView;
    public IconTextView expandIcon;
    public TextView titleView;

    public ExpandableViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
