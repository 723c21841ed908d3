/*
 * A plain holder for three untyped references; it reads nothing from them, so callers must cast
 * them back to their real types.
 */
package app.menu;

/** A home screen's pop-up menu: the screen, its menu rows and the screen's callback (reload). */
public final class MenuItemSelectListener {

    public final Object activity;
    public final Object menuItems;
    public final Object callback;

    public MenuItemSelectListener(Object activity, Object menuItems, Object callback) {
        this.activity = activity;
        this.menuItems = menuItems;
        this.callback = callback;
    }
}
