// Stand-in for an emoji2 merged helper (AndroidX emoji2) that Wrapper kind 24 holds: keeps its context and kind.
package androidx.emoji2.text;

import android.content.Context;

public class n_2 {
    public final Context context;
    public final int kind;

    public n_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
