// Stand-in for androidx.activity.result.ActivityResultRegistry under the name the code uses: request codes, keys, callbacks and parked results.
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;

public class o_2 {
    /** Request code to key. */
    public final HashMap<Integer, String> a = new HashMap<>();
    /** Keys whose launch is in flight. */
    public final ArrayList<String> d = new ArrayList<>();
    /** Key to callback holder. */
    public final HashMap<String, f.e_2> e = new HashMap<>();
    /** Parked results by key. */
    public final HashMap<String, Object> f = new HashMap<>();
    /** Parked activity results by key. */
    public final Bundle g = new Bundle();

    /** dispatchResult(requestCode, resultCode, data). */
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) return false;
        f.e_2 holder = e.get(key);
        if (holder != null && holder.a != null && d.remove(key)) {
            holder.a.c(new f.a_2(resultCode, data));
        } else {
            g.remove(key);
            // Parks only the intent and loses the result code, where AndroidX parks both together.
            g.putParcelable(key, data);
        }
        return true;
    }
}
