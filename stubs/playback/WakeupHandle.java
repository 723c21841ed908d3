// Stand-in for the media3 renderer wakeup listener (renamed playback.WakeupHandle).
package playback;

public class WakeupHandle {
    public final Owner owner;

    public WakeupHandle(Owner owner) {
        this.owner = owner;
    }

    public void wake() {
        owner.wakeupPending = false;
    }

    /** The playback loop that is woken. */
    public static class Owner {
        public boolean wakeupPending;
    }
}
