/*
 * Keeps the ChannelAdapter's selection in step with focus. Gaining focus selects the holder's row;
 * on a TV box it also reports the row to the adapter's listener as checked, so that listener must
 * then be a CheckChangeListener. Losing focus clears the title's selected state unless focusView
 * is still selected. Holders whose b() value equals RecyclerView.NO_POSITION are ignored.
 */
package app.adapters;

import android.view.View;

import androidx.lantevik.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import model.StreamItem;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final ChannelAdapter owner;
    public final MovieViewHolder holder;

    public FocusChangeListener(ChannelAdapter owner, MovieViewHolder holder) {
        this.owner = owner;
        this.holder = holder;

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int position = holder.b();
        if (position != RecyclerView.NO_POSITION) {
            if (hasFocus) {
                ChannelAdapter adapter = this.owner;
                adapter.setSelectedPosition(position);
                if (DeviceUtils.isTvBox(view.getContext())) {
                    StreamItem item = (StreamItem) adapter.items.get(position);
                    ((CheckChangeListener) adapter.listener).onItemChecked(position, true);
                }
            } else if (!holder.focusView.isSelected()){
                holder.title.setSelected(false);
            }
        }
    }
}
