// Stand-in for media3 NetworkTypeObserver's connectivity receiver under a renamed name (media3 common): holds the observer it reports to.
package androidx.mediarouter.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class g_2 extends BroadcastReceiver {
    public final Object b;
    public final int kind;

    public g_2(Object observer, int kind) {
        this.b = observer;
        this.kind = kind;
    }

    /**
     * Empty here, unlike media3's receiver, which re-reads the network type on each broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
