/*
 * A single-method interface; an implementation runs the delete only after the user confirms.
 */
package dialog;

/**
 * The action that runs once the user confirmed a delete.
 */
public interface DialogCallback {

    void onDelete();
}
