/*
 * Holds two references set once at construction; both are typed Object, so every reader must cast
 * them.
 */
package app.ui.handlers;

/** The settings screen's menu: the screen (primary) and its menu rows (secondary). */
public final class SettingsMenuState {

    public final Object primary;
    public final Object secondary;

    public SettingsMenuState(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
