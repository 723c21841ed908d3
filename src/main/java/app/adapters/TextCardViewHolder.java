/*
 * Holder with four view fields that its constructor leaves null; other code must assign them
 * before use.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.c1_2;

public final class TextCardViewHolder extends c1_2 {

    public TextView title;
    public RelativeLayout container;
    public TextView rating;
    public TextView subtitle;

    public TextCardViewHolder(View view) {
        super(view);
    }
}
