/*
 * Deferred work for a SmoothCheckBox: kind 0 runs runPendingUpdate, and any other kind only
 * invalidates the box so it redraws.
 */
package androidx.lantevik.material;

public final class SmoothCheckBoxRunnable implements Runnable {
    public final int kind;
    public final SmoothCheckBox box;

    public SmoothCheckBoxRunnable(SmoothCheckBox box, int kind) {
        this.kind = kind;
        this.box = box;
    }

    @Override
    public void run() {
        switch(this.kind) {
            case 0: {
                SmoothCheckBox.runPendingUpdate(this.box);
                return;
            }
            default: {
                this.box.invalidate();
            }
        }
    }
}
