/*
 * Callback receiving a row position and whether that row became checked.
 */
package app.adapters;

public interface CheckChangeListener {
    void onItemChecked(int position, boolean isChecked);
}
