/*
 * Holds the main text, sub-text and icon of one player settings row, along with the owning
 * fragment. The views are looked up once per holder. Below API 26 the row is made focusable
 * explicitly. It gets a click listener built from this holder and 7, since SettingsListAdapter's
 * mode 0 bind sets none.
 */
package app.ui.settings;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.binge4k.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;
    public final PlayerSettingsFragment settingsFragment;

    public SettingViewHolder(PlayerSettingsFragment settingsFragment, View view) {
        super(view);
        this.settingsFragment = settingsFragment;
        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        mainText = view.findViewById(R.id.exo_main_text);
        subText = view.findViewById(R.id.exo_sub_text);
        icon = view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new androidx.mediarouter.app.c_2(this, 7));
    }
}
