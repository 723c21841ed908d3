/*
 * Lists choice labels for a player setting, paired by index with float values, and marks the entry
 * at selectedIndex as checked. Each bound row gets an ItemClickListener of kind 0. On click, that
 * listener applies values[position] through the owning fragment unless the entry is already
 * selected, then closes the settings window.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.binge4k.R;

public final class SubSettingsAdapter extends RecyclerView.Adapter {
    public final PlayerSettingsFragment owner;
    /**
     * Must have an entry for every label index that can be clicked, since the click reads
     * values[position].
     */
    public final float[] values;
    public final String[] labels;
    /**
     * Defaults to 0, so the first entry shows as checked until this field is set.
     */
    public int selectedIndex;

    public SubSettingsAdapter(PlayerSettingsFragment owner, String[] labels, float[] values) {
        super();
        this.owner = owner;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckableViewHolder viewHolder = ((CheckableViewHolder) holder);
        if (position < this.labels.length) {
            viewHolder.textView.setText(this.labels[position]);
        }

        // Only the selected entry shows its check mark
        if (position == this.selectedIndex) {
            viewHolder.itemView.setSelected(true);
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setSelected(false);
            // INVISIBLE keeps the check view's layout space, unlike GONE, so unchecked rows are
            // laid out like the checked one.
            viewHolder.checkView.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.owner.getContext())
                .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new CheckableViewHolder(view);
    }
}
