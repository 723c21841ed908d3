/*
 * Immutable; the arguments come as title then icon, the reverse of MenuItem2.
 */
package model;

/** An entry of a settings list: title and icon. */
public class MenuItem3 {

    public final String title;
    public final int icon;

    public MenuItem3(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
