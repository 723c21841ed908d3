/*
 * Holds the label, icon and container views of a checkbox row, looked up by id from the inflated
 * layout. ActionClickListener2 swaps checkboxIcon between the checked and blank drawables when the
 * row is toggled.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import e5.c1_2;
import lantevik.binge4k.R;

public final class CheckboxViewHolder extends c1_2 {

    public final TextView checkboxLabel;
    public final ImageView checkboxIcon;
    public final RelativeLayout checkboxContainer;

    public CheckboxViewHolder(@NonNull View itemView) {
        super(itemView);
        checkboxLabel = itemView.findViewById(R.id.tv_checkbox);
        checkboxIcon = itemView.findViewById(R.id.iv_checkbox);
        checkboxContainer = itemView.findViewById(R.id.rl_checkbox);
    }
}
