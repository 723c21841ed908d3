// Stand-in for androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecCallback (as n2.f_2): its flush counter.
package n2;

public class f_2 {
    /** the lock */
    public final Object a = new Object();
    /** pending flush count */
    public int l;
    /** shut down */
    public boolean m;
    public Exception pendingException;
    public boolean flushed;

    /** onFlushCompleted */
    public void a() {
        // Unlike media3, this stub leaves the pending count l and the lock untouched.
        flushed = true;
    }

    /** setInternalException */
    public void b(Exception e) {
        pendingException = e;
    }
}
