/*
 * Immutable; secondary splits the menu into its two groups.
 */
package model;

/** An entry of the login menu: icon, title, and whether it belongs to the lower group. */
public class MenuItem2 {

    public final int icon;
    public final String title;
    public final boolean secondary;

    public MenuItem2(int icon, String title, boolean secondary) {
        this.icon = icon;
        this.title = title;
        this.secondary = secondary;
    }
}
