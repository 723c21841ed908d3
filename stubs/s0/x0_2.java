// Stand-in for an androidx.core.view ViewCompat internal under the name the code uses (its static view map).
package s0;

import java.util.WeakHashMap;

public final class x0_2 {
    private x0_2() {}

    public static final WeakHashMap a = new WeakHashMap();
}
