/*
 * Binds ModeItem names into row_radio_button rows and checks the one whose name equals
 * selectedName. Each row gets a kind-24 ClickListener holding this adapter and its holder, so
 * selectedName can be changed and the list redrawn. The choice is kept by name, not position, so
 * reordering the list keeps the same choice checked.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.ui.click.ClickListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import model.ModeItem;

/**
 * A radio-button list of ModeItem choices. The choice is kept by name in selectedName; a click
 * (kind 24) takes the clicked row's name and redraws the list.
 */
public final class SelectableAdapter extends c0_2 {

    public final List items;
    /**
     * Matched by equals against each item's name; a null or unmatched value leaves every button
     * unchecked.
     */
    public String selectedName;

    public SelectableAdapter(List items, String selectedName) {
        this.items = items;
        this.selectedName = selectedName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_button, parent, false);
        return new ModeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        ModeViewHolder h = (ModeViewHolder) holder;
        String name = ((ModeItem) items.get(position)).name;
        h.radioButton.setText(name);
        // Checked state is set on every bind, so recycled buttons never keep a stale check, and an
        // item with a null name is never checked.
        h.radioButton.setChecked(name != null && name.equals(selectedName));
        // The listener is replaced on every bind, so it always refers to the holder's current row.
        h.radioButton.setOnClickListener(new ClickListener(24, this, h));
    }
}
