/*
 * Holds a user's name label and row layout. Unlike the other holders here, it extends
 * recycler.RecyclerViewHolder, written fully qualified because this package has its own
 * RecyclerViewHolder.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lantevik.binge4k.R;

public final class UserViewHolder extends recycler.RecyclerViewHolder {

    public final TextView userName;
    public final RelativeLayout userListLayout;

    public UserViewHolder(@NonNull View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.tv_users_name);
        userListLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
