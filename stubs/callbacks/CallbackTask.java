// Stand-in for a media3 internal (an AudioRendererEventListener.EventDispatcher lambda; LIB app.core.MessageDispatcher): plain, no behaviour.
package callbacks;

public class CallbackTask implements Runnable {
    public final int kind;
    public final Object dispatcher;
    public final Object event;

    public CallbackTask(int kind, Object dispatcher, Object event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
