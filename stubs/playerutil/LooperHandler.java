// Stand-in for androidx.media3.common.util.HandlerWrapper (renamed playerutil.LooperHandler).
package playerutil;

import android.os.Handler;

public class LooperHandler {
    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
