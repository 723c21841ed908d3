// Stand-in for androidx.media3.common.util.ConditionVariable (renamed playerutil.Gate).
package playerutil;

public class Gate {
    private boolean isOpen;

    public synchronized boolean open() {
        if (isOpen) return false;
        isOpen = true;
        notifyAll();
        return true;
    }

    /**
     * Returns nothing in this stub, unlike media3's close, which reports whether it was open.
     */
    public synchronized void close() {
        isOpen = false;
    }

    public synchronized void block() throws InterruptedException {
        while (!isOpen) wait();
    }
}
