/*
 * Holds two text views for a two-line row; both start null and must be assigned before binding.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerViewHolder;

public final class TwoTextViewHolder extends RecyclerViewHolder {

    public TextView firstText, secondText;

    public TwoTextViewHolder(View itemView) {
        super(itemView);
    }
}
