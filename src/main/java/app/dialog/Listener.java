/*
 * Callback that reports the position of the list row the user chose.
 */
package app.dialog;

/**
 * A row of a list was chosen.
 */
public interface Listener {

    void onItemClick(int position);
}
