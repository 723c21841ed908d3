/*
 * Wraps a row that holds a nested RecyclerView; the field stays null until assigned.
 */
package app.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e5.c1_2;

public final class RecyclerViewHolder extends c1_2 {

    public RecyclerView recyclerView;

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);

    }
}
