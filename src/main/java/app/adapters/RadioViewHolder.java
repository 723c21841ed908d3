/*
 * Finds the row's radio button once, when the holder is created, so each bind reaches it through
 * the field.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;

import e5.c1_2;
import lantevik.binge4k.R;

/**
 * One choice of ChannelAdapter's radio-button list (row_radio_button).
 */
public final class RadioViewHolder extends c1_2 {

    public final RadioButton radioButton;

    public RadioViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.rb_radio_button);
    }
}
