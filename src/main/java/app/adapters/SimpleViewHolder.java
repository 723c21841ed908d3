/*
 * Holder whose fields are not looked up here; they stay null until other code assigns them.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;

public final class SimpleViewHolder extends c1_2 {

    public TextView title;
    public ImageView icon;
    public RelativeLayout container;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
