/*
 * Immutable; both values are set once in the constructor.
 */
package model;

/** A radio-button choice: its id (the position it selects) and label. */
public class RadioItem {

    public final int id;
    public final String label;

    public RadioItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
