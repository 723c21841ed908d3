package app.ui.settings;

/**
 * The settings menu's VPN entry. It is the one entry that holds no screen, so running it opens
 * nothing.
 */
public final class PauseTask implements Runnable {

    public final int kind;

    public PauseTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
