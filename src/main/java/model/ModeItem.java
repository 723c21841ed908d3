/*
 * Immutable; the name is both the value and the label.
 */
package model;

/** A selectable mode (for example a stream format) shown by its name. */
public class ModeItem {

    public final String name;

    public ModeItem(String name) {
        this.name = name;
    }
}
