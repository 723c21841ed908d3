/*
 * Reacts to a text box's keyboard action. Search, done, go, or a hardware Enter key-down hides the
 * keyboard and is consumed; any other action returns false and is left to the system.
 */
package app.browse;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import lantevik.streambox.activity.SearchActivity;

/**
 * A search box's keyboard action: the keyboard closes (the list is already filtered as the text
 * changes); on the search screen (code 10) the search runs.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final Object owner;
    public final int code;

    public EditorActionListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A null event is a soft-keyboard action with no key behind it. Only the down half of
        // Enter counts, so the key's release does not trigger a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_ACTION_GO && !enter) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service lookup may return null. In that case hiding is skipped, but the
        // action is still handled.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Both the code and the owner's class must match, so any other owner passed with code 10
        // only closes the keyboard.
        if (code == 10 && owner instanceof SearchActivity) {
            ((SearchActivity) owner).performSearch();
        }
        return true;
    }
}
