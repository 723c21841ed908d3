/*
 * Turns a long press into a delete confirmation dialog. Modes 0 and 1 pass a ChannelAdapter2 and
 * the UserListViewHolder's b() value to PositionAction with code 4. Any other mode expects a
 * SettingsListAdapter and a SingleStreamViewHolder and passes them to FlexibleCallback. The
 * adapter's context or primary field must be a Context.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import app.actions.PositionAction;
import app.dialog.DialogUtils;
import app.ui.handlers.FlexibleCallback;
import app.ui.settings.SettingsListAdapter;
import e5.c0_2;
import e5.c1_2;

public final class LongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final c0_2 adapter;

    public final c1_2 viewHolder;

    public LongClickListener(c0_2 adapter, c1_2 viewHolder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0 -> {
                ChannelAdapter2 adapter = (ChannelAdapter2) this.adapter;
                int position = ((UserListViewHolder) this.viewHolder).b();
                DialogUtils.showDeleteDialog((Context) adapter.context, new PositionAction(adapter, position ,4));
            }
            case 1 -> {
                ChannelAdapter2 adapter = (ChannelAdapter2) this.adapter;
                int position = ((UserListViewHolder) this.viewHolder).b();
                DialogUtils.showDeleteDialog((Context) adapter.context, new PositionAction(adapter, position, 4));
            }
            default -> {
                SettingsListAdapter adapter = (SettingsListAdapter) this.adapter;
                SingleStreamViewHolder holder = (SingleStreamViewHolder) this.viewHolder;
                DialogUtils.showDeleteDialog((Context) adapter.primary, new FlexibleCallback(adapter, holder));
            }
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver the
        // view's normal click when the press ends.
        return false;
    }
}
