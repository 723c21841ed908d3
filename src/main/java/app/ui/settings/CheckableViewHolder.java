/*
 * Looks up a sub-settings row's text and check views once, for SubSettingsAdapter to fill on each
 * bind; below API 26 the row view is also made focusable explicitly.
 */
package app.ui.settings;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.binge4k.R;

public final class CheckableViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final View checkView;

    public CheckableViewHolder(View view) {
        super(view);

        if (Build.VERSION.SDK_INT < 26) {
            view.setFocusable(true);
        }
        textView = view.findViewById(R.id.exo_text);
        checkView = view.findViewById(R.id.exo_check);
    }
}
