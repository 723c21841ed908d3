/*
 * Holder for a category row that looks up its title, iv_catch_up icon and rl_cat container in the
 * root view once and keeps them as final fields.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class CategoryViewHolder2 extends c1_2 {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public CategoryViewHolder2(View view) {
        super(view);
        title = view.findViewById(R.id.tv_cat);
        icon = view.findViewById(R.id.iv_catch_up);
        container = view.findViewById(R.id.rl_cat);
    }
}
