/*
 * Single-method callback that receives an item position.
 */
package app.adapters;

public interface PositionListener2 {
    void onSelect(int position);
}
