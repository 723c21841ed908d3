// Stand-in for emoji2's EmojiEditTextHelper under a renamed name (AndroidX emoji2): holds the EditText it helps.
package holders;

import android.widget.EditText;

public class ActivityHolder {
    public final EditText editText;

    public ActivityHolder(EditText editText) {
        this.editText = editText;
    }
}
