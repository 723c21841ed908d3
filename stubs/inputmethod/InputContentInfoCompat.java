// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (AndroidX core, renamed package).
package inputmethod;

public final class InputContentInfoCompat {
    public final Object impl;

    public InputContentInfoCompat(Object impl) {
        this.impl = impl;
    }
}
