/*
 * Callback interface that receives a selected position as its only argument.
 */
package app.adapters;

public interface PositionCallback {
    void onSelect(int position);
}
