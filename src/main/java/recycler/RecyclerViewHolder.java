/*
 * Abstract holder whose only job is to pass the row view to the c1_2 constructor.
 */
package recycler;

import android.view.View;

import e5.c1_2;

/** Base of the app's plain view holders (a RecyclerView.ViewHolder over one row view). */
public abstract class RecyclerViewHolder extends c1_2 {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
