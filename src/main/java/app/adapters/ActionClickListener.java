/*
 * Handles a click on a list row by branching on an action type fixed at construction. Type 0
 * treats the owner as a settings list adapter of user items. When the device is online, it records
 * a single-stream login type in private shared preferences and opens the player activity for the
 * row's stream. Any other type treats the owner as a filter adapter of accounts and, when online,
 * starts an account request built from the row's credentials. When offline, neither branch opens
 * the player or sends a request.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lantevik.material.Toasty;
import androidx.lantevik.utils.NetworkUtils;

import java.util.List;

import app.ui.handlers.MultiInterfaceCallback;
import helpers.SharedPrefHelper;
import listeners.TaskListener;
import app.loader.AccountRequest;
import app.ui.settings.SettingsListAdapter;
import model.Account;
import model.UserItem;
import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;
import util.RandomHolder;
import lantevik.binge4k.R;
import lantevik.streambox.activity.ExoPlayerActivity;
import lantevik.streambox.activity.SignInDeviceActivity;
import lantevik.streambox.activity.SingleStreamActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 is the single-stream list, and every other value is the
     * account list.
     */
    public final int actionType;
    public final RecyclerAdapter owner;
    public final RecyclerViewHolder holder;
    /**
     * Stored as given, but onClick looks the item up by the holder's adapter position at click
     * time. A row that moved after binding still resolves to the item it shows now.
     */
    public final int position;
    public ActionClickListener(RecyclerAdapter owner, RecyclerViewHolder holder, int position, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MultiInterfaceCallback callback;

        // The switch uses arrow cases, so case 0 never falls through into the default branch.
        switch (actionType) {
            case 0 -> {
                // Here the adapter's secondary field must hold a MultiInterfaceCallback whose activity
                // is a SingleStreamActivity.
                callback = (MultiInterfaceCallback) ((SettingsListAdapter) owner).secondary;
                // The holder must be a SingleStreamViewHolder and the adapter's items must be a
                // List, or these casts throw ClassCastException.
                UserItem userItem = (UserItem) ((List<?>) ((SettingsListAdapter) owner).items).get(
                        ((SingleStreamViewHolder) holder).getAdapterPosition()
                );
                SingleStreamActivity activity = (SingleStreamActivity) callback.target;
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
                } else {
                    new SharedPrefHelper(activity, 6);
                    // apply queues the write to disk asynchronously, so starting the activity does
                    // not wait for it.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_streambox5", Context.MODE_PRIVATE)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    // The extras tell the player it is playing a single stream.
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // Name and URL come from the item at the row's current position.
                    intent.putExtra("video_name", userItem.name);
                    intent.putExtra("video_url", userItem.url);
                    activity.startActivity(intent);
                }
            }
            default -> {
                // For every type other than 0, the owner must be a FilterAdapter whose callback
                // targets a SignInDeviceActivity, and the holder must be a UserViewHolder;
                // otherwise a cast throws ClassCastException.
                callback = (MultiInterfaceCallback) ((FilterAdapter) owner).callback;
                Account selected = (Account) ((FilterAdapter) owner).items.get(
                        ((UserViewHolder) holder).getAdapterPosition()
                );
                SignInDeviceActivity activity = (SignInDeviceActivity) callback.target;
                // The account is read before the connection check, at the row's current position.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // The request goes to the account's URL with a request built from its user
                    // name and password. The listener receives the activity, the selected account
                    // and the value 18.
                    new AccountRequest(new TaskListener(activity, selected, 18), selected.url,
                            RandomHolder.buildRequest(selected.userName, selected.password)).execute(null);
                }
            }
        }
    }
}
