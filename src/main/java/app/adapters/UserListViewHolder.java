/*
 * Holds the views of a user-list row, found by id once per holder: title, logo text, subtitle,
 * background image and two layouts. ItemClickListener and LongClickListener read this holder's b()
 * value when a row is tapped or long-pressed.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class UserListViewHolder extends c1_2 {

    public final TextView listTitle;
    public final TextView logoText;
    public final TextView subtitleText;
    public final ImageHelperView colorBackground;
    public final RelativeLayout userBackground;
    public final RelativeLayout userListLayout;

    public UserListViewHolder(@NonNull View itemView) {
        super(itemView);
        listTitle = itemView.findViewById(R.id.tv_users_list);
        logoText = itemView.findViewById(R.id.tv_users_logo);
        subtitleText = itemView.findViewById(R.id.tv_users_list_sub);
        colorBackground = itemView.findViewById(R.id.iv_color_bg);
        userBackground = itemView.findViewById(R.id.rl_users_bg);
        userListLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
