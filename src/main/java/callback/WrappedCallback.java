/*
 * Holds one reference, typed Object and set once at construction; readers cast it to the screen
 * they expect.
 */
package callback;

/**
 * The player's media-session callback: it holds the player screen (through its reference) so
 * that session commands reach the screen that owns the player.
 */
public final class WrappedCallback {

    public final Object activityRef;

    public WrappedCallback(Object activityRef) {
        this.activityRef = activityRef;
    }
}
