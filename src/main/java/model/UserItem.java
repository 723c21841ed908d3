/*
 * Immutable triple of row id, name and URL, set once in the constructor and never changed.
 */
package model;

/** A single stream the user saved (table single): row id, name and URL. */
public class UserItem {

    public final String id;
    public final String name;
    public final String url;

    public UserItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
