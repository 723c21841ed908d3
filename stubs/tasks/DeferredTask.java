// Stand-in for an appcompat internal (CascadingMenuPopup's delayed hover-selection runnable; LIB parts of app.core.Wrapper): plain, no behaviour.
package tasks;

public class DeferredTask implements Runnable {
    public final Object owner;
    public final Object nextEntry;
    public final Object item;
    public final Object menu;
    public final int kind;

    public DeferredTask(Object owner, Object nextEntry, Object item, Object menu, int kind) {
        this.owner = owner;
        this.nextEntry = nextEntry;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    /**
     * Does nothing, while CascadingMenuPopup's runnable closes the next menu and performs the
     * item's action.
     */
    @Override
    public void run() {
    }
}
