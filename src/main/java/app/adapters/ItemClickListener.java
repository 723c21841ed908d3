/*
 * Forwards a tap on a user-list row to the ChannelAdapter2 callback, which must be a
 * MultiInterfaceCallback. It passes the holder's b() value, read at tap time, and both modes make
 * the same call.
 */
package app.adapters;

import android.view.View;

import app.ui.handlers.MultiInterfaceCallback;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final ChannelAdapter2 owner;

    public final UserListViewHolder viewHolder;


    public ItemClickListener(ChannelAdapter2 owner, UserListViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.viewHolder = viewHolder;

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> ((MultiInterfaceCallback) this.owner.callback).onItemClick(viewHolder.b());
            default -> ((MultiInterfaceCallback) this.owner.callback).onItemClick(viewHolder.b());
        }
    }
}
