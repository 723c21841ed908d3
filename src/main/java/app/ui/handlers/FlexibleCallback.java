/*
 * One class serves three callback interfaces, and each method casts primary and secondary to
 * different types. onConfirm starts the Intent in secondary from the SearchActivity in primary.
 * onDelete removes an entry from the "single" table and from a SettingsListAdapter's list, using
 * the view holder in secondary. displayMessage hands an in-app message to the object in primary
 * for the Activity in secondary. Each caller must pass the pair its method expects, or a cast
 * fails.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import java.util.List;

import app.adapters.SingleStreamViewHolder;
import data.AdsHelper;
import dialog.ActionCallback;
import dialog.DialogCallback;
import model.UserItem;
import lantevik.binge4k.R;
import lantevik.streambox.activity.SearchActivity;
import app.ui.settings.SettingsListAdapter;

public final class FlexibleCallback implements DialogCallback, ActionCallback, FirebaseInAppMessagingDisplay {

    public final Object primary;
    public final Object secondary;

    public FlexibleCallback(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onConfirm() {
        //SearchActivity
        SearchActivity ctx = (SearchActivity) primary;
        ctx.startActivity((Intent) secondary);

    }

    @Override
    public final void onDelete() {
        //SettingsListAdapter
        SettingsListAdapter adapter = (SettingsListAdapter) primary;
        SingleStreamViewHolder holder = (SingleStreamViewHolder) secondary;
        List usersAL = (List) adapter.items;
        try {
            AdsHelper dbHelper = (AdsHelper) adapter.owner;
            // The row id comes from the item at the index given by holder.b(). A null id skips the
            // database delete, but the item is still removed from the list.
            String id = ((UserItem) usersAL.get(holder.b())).id;
            if (id != null) {
                // A failed delete is dropped, so the list item is still removed and the toast
                // still shows.
                try {
                    dbHelper.database.delete("single", "id=?", new String[]{id});
                } catch (Exception e1) {
                }
            }
            usersAL.remove(holder.b());
            adapter.notifyItemRemoved(holder.b());
            Context context = (Context) adapter.primary;
            Toast.makeText(context, context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public final void displayMessage(ka.h_2 message, w9.s_2 callbacks) {
        y9.e_2 condition = (y9.e_2) primary;
        Activity activity = (Activity) secondary;
        // Only one message is held at a time: while F is set, later messages are dropped, not
        // queued.
        if (condition.F != null) {
            aa.e_2.a("Active FIAM exists. Skipping trigger");
            return;
        }
        condition.F = message;
        condition.G = callbacks;
        condition.d(activity);
    }

}
