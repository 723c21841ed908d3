/*
 * No constructor: all fields are null until set, and title and name are not kept in step.
 */
package model;

/** A video found in the device's media store: its title (also in name) and file path. */
public class LocalVideoItem {

    public String title;
    public String name;
    public String path;
}
