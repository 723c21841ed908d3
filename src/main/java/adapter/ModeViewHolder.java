/*
 * Holds the single RadioButton of a choice row so the choice list can check and label it.
 */
package adapter;

import android.view.View;
import android.widget.RadioButton;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One choice of a mode list (row_radio_button).
 */
public final class ModeViewHolder extends c1_2 {

    public final RadioButton radioButton;

    public ModeViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rb_radio_button);
    }
}
