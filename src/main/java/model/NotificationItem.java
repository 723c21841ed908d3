/*
 * Immutable. ConfigLoader builds it from the config's title, message and image keys, so
 * description holds the "message" value, and missing keys become "".
 */
package model;

/** An in-app notification from the remote config: its title, HTML description and image URL. */
public class NotificationItem {

    public final String title;
    public final String description;
    public final String image;

    public NotificationItem(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
