/*
 * Holder for a cast row: looks up the photo, name and container views in the given root once and
 * keeps them as final fields for binding.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lantevik.material.ImageHelperView;

import e5.c1_2;
import lantevik.binge4k.R;

public final class CastViewHolder extends c1_2 {

    public final TextView name;
    public final LinearLayout container;
    public final ImageHelperView photo;

    public CastViewHolder(View view) {
        super(view);
        photo = view.findViewById(R.id.iv_cast);
        name = view.findViewById(R.id.tv_cast);
        container = view.findViewById(R.id.ll_cast);
    }
}
