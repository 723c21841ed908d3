package app.adapters;

import android.view.KeyEvent;
import android.view.View;

/**
 * Makes Enter and D-pad centre act as a click on the holder's rowView view.
 */
public final class EnterKeyListener implements View.OnKeyListener {

    public final MovieViewHolder holder;

    public EnterKeyListener(MovieViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press clicks once. Returning true consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            holder.rowView.performClick();
            return true;
        }
        return false;
    }
}
