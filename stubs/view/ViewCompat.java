// Stand-in for androidx.core.view.ViewCompat (AndroidX core, renamed package): content insertion into text fields.
package view;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public final class ViewCompat {
    private ViewCompat() {}

    /** Inserts the clip's text into an editable text view; returns what was not consumed (null when all was). */
    public static ContentInfo performReceiveContent(View target, ContentInfo payload) {
        if (!(target instanceof TextView) || payload.clip == null) return payload;
        TextView text = (TextView) target;
        if (!(text.getText() instanceof Editable)) return payload;
        Editable editable = (Editable) text.getText();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < payload.clip.getItemCount(); i++) {
            CharSequence s = payload.clip.getItemAt(i).coerceToText(target.getContext());
            if (s != null) sb.append(s);
        }
        int start = Math.max(0, text.getSelectionStart());
        int end = Math.max(start, text.getSelectionEnd());
        editable.replace(start, end, sb);
        return null;
    }
}
