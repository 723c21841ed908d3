// Stand-in for the emoji2 TextView helper (renamed text.TextViewHelper): holds the text view it serves.
package text;

public class TextViewHelper {
    public final android.widget.TextView textView;

    public TextViewHelper(android.widget.TextView textView) {
        this.textView = textView;
    }
}
