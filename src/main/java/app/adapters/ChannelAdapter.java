/*
 * Backs a list in one of two modes fixed by the constructor: mode 0 shows StreamItem rows with
 * poster and name from row_list_live, mode 1 shows RadioItem rows as radio buttons. The mode field
 * steers every override, so the holder type made in onCreateViewHolder must match the cast in
 * onBindViewHolder. selectedPosition is shared state: setSelectedPosition changes it and asks for
 * the old and new rows to be redrawn, and binding reads it to mark the chosen row. Row clicks,
 * focus changes and key presses are handed to ClickListener, FocusChangeListener and
 * EnterKeyListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lantevik.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import model.RadioItem;
import model.StreamItem;
import app.ui.click.ClickListener;
import e5.c0_2;
import e5.c1_2;
import lantevik.binge4k.R;
import xe.d0_2;
import xe.x_2;

public final class ChannelAdapter extends c0_2 {

    /**
     * 0 for stream rows, 1 for radio rows; set once by whichever constructor is used.
     */
    public final int mode;
    public final List items;
    /**
     * Holds the CheckChangeListener in mode 0 and the Boolean from DeviceUtils.isTvBox in mode 1,
     * which is why it is typed Object.
     */
    public final Object listener;
    /**
     * -1 means nothing is selected; in mode 1 binding matches this value against RadioItem.id
     * rather than against a row index.
     */
    public int selectedPosition;

    public ChannelAdapter(Context context, ArrayList items, int selectedPosition) {
        this.mode = 1;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = DeviceUtils.isTvBox(context);
    }

    public ChannelAdapter(List items, CheckChangeListener listener) {
        this.mode = 0;
        this.selectedPosition = -1;
        this.items = items;
        this.listener = listener;
        // Stable ids are turned on only in mode 0, where getItemId can derive them from each
        // stream's id.
        setHasStableIds(true);
    }

    /**
     * An in-range position redraws the previous row (if any) and the new one; anything else clears
     * the selection. With 10 items and row 2 selected, 5 redraws rows 2 and 5, while 12 sets -1
     * and redraws row 2 only.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0 && position < items.size()) {
            int oldPosition = selectedPosition;
            selectedPosition = position;

            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }

            notifyItemChanged(selectedPosition);
        } else if (selectedPosition != -1) {
            int oldPosition = selectedPosition;
            selectedPosition = -1;

            notifyItemChanged(oldPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Both modes report every item in the list.
        switch (mode) {
            case 0:
                return items.size();

            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1:
            default:
                return super.getItemId(position);

            case 0:
                // Falls back to the row index when the id is null, empty or not a whole number:
                // "1042" gives 1042, while "abc" at row 3 gives 3.
                long streamId = position;
                try {
                    if (((StreamItem) items.get(position)).id != null && !((StreamItem) items.get(position)).id.isEmpty()) {
                        streamId = Long.parseLong(((StreamItem) items.get(position)).id);
                    }
                } catch (NumberFormatException e) {
                }
                return streamId;
        }
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        switch (mode) {
            default: {
                RadioViewHolder viewHolder2 = (RadioViewHolder) holder;
                RadioItem item = (RadioItem) items.get(position);
                viewHolder2.radioButton.setText(item.label);
                // The checked state compares selectedPosition with the item's id, not with the row
                // index.
                viewHolder2.radioButton.setChecked(selectedPosition == item.id);
                // On a TV box the checked radio row also requests focus.
                if (Boolean.TRUE.equals(listener) && selectedPosition == item.id) {
                    viewHolder2.radioButton.requestFocus();
                }
                viewHolder2.radioButton.setOnClickListener(new ClickListener(24, this, viewHolder2));
                break;
            }
            case 0: {
                MovieViewHolder viewHolder2 = (MovieViewHolder) holder;
                StreamItem item = (StreamItem) items.get(position);

                String streamName = item.name;
                if (streamName != null && !streamName.isEmpty()) {
                    viewHolder2.title.setVisibility(View.VISIBLE);
                    viewHolder2.title.setText(item.name);
                } else {
                    viewHolder2.title.setVisibility(View.GONE);
                }
                // The null check covers a layout without ll_card_star; for stream rows the star
                // row is always hidden.
                if (viewHolder2.starContainer != null) {
                    viewHolder2.starContainer.setVisibility(View.GONE);
                }
                try {
                    String posterStr = item.icon;
                    // A null or empty icon shows placeholder_live directly, and any exception
                    // while building the request also falls back to it.
                    if (posterStr == null || posterStr.isEmpty()) {
                        viewHolder2.poster.setImageResource(R.drawable.placeholder_live);
                    } else {
                        d0_2 request = x_2.d().e(posterStr);
                        request.h();
                        request.g(R.drawable.placeholder_live);
                        request.c(R.drawable.placeholder_live);
                        request.e(viewHolder2.poster, null);
                    }
                } catch (Exception e) {
                    viewHolder2.poster.setImageResource(R.drawable.placeholder_live);
                }
                // Unlike mode 1, selection here is by row index.
                boolean isSelected = (position == selectedPosition);
                viewHolder2.rowView.setSelected(isSelected);
                viewHolder2.title.setSelected(isSelected);
                viewHolder2.rowView.setOnClickListener(new ClickListener(11, this, viewHolder2));
                viewHolder2.rowView.setOnFocusChangeListener(new FocusChangeListener(this, viewHolder2));
                // Enter and D-pad centre become clicks on rowView, so they reach the same
                // ClickListener as a touch.
                viewHolder2.rowView.setOnKeyListener(new EnterKeyListener(viewHolder2));
                break;
            }
        }
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                // Any mode other than 0 uses the radio row layout and holder.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_button, parent, false);
                return new RadioViewHolder(itemView);

            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_live, parent, false);
                return new MovieViewHolder(itemView);
        }
    }
}
