/*
 * Deletes one row of the adapter's list after the user confirms. The database entry goes first,
 * then the row leaves the shared entries list and the adapter is told, and then a message is
 * shown.
 */
package app.actions;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.adapters.ChannelAdapter2;
import data.AdsHelper;
import dialog.DialogCallback;
import lantevik.binge4k.R;
import model.UserItem2;

/** Kind 4: a confirmed delete of the saved user at position (removed from the database and the list). */
public final class PositionAction implements DialogCallback {

    public final ChannelAdapter2 adapter;
    public final int position;
    public final int kind;

    public PositionAction(ChannelAdapter2 adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onDelete() {
        List items = (List) adapter.entries;
        // A stale or negative position, such as one left after the list shrank, is ignored.
        if (position < 0 || position >= items.size()) return;
        Context context = (Context) adapter.context;
        // The item is read before it is removed, because the id is needed for the database call.
        Object item = items.get(position);
        if (item instanceof UserItem2) {
            new AdsHelper(context).removeUser(((UserItem2) item).id);
        }
        // entries must be a mutable list; the int overload removes by index, not by object.
        items.remove(position);
        adapter.notifyItemRemoved(position);
        Toast.makeText(context, context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
    }
}
