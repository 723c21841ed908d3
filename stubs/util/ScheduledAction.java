// Stand-in for a media3 internal (NetworkTypeObserver's listener posting; LIB default branch of app.ui.handlers.ActivityRunnable): plain, no behaviour.
package util;

import java.lang.ref.WeakReference;

public class ScheduledAction {
    public final WeakReference<bandwidth.PhoneStateHolder> listenerRef;
    public final playerutil.NetworkStateMonitor networkObserver;

    public ScheduledAction(bandwidth.PhoneStateHolder listener, playerutil.NetworkStateMonitor networkObserver) {
        this.listenerRef = new WeakReference<>(listener);
        this.networkObserver = networkObserver;
    }
}
