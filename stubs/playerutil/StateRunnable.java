// Stand-in for the media3 background-thread state update runnable (renamed playerutil.StateRunnable).
package playerutil;

public class StateRunnable implements Runnable {
    public final Object holder;
    public final Object state;
    public final int kind;

    public StateRunnable(Object holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    /**
     * run is empty here, so posting it changes nothing; the media3 runnable it imitates applies
     * the state update.
     */
    @Override
    public void run() {
    }
}
