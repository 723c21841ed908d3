/*
 * Receives a selected index; CategorySelectListener passes an index in allItems, or -1.
 */
package app.adapters;

public interface PositionListener {
    void onSelect(int position);
}
