/*
 * Callback interface that receives a selected index as its only argument.
 */
package app.adapters;

public interface IndexCallback {
    void onSelect(int index);
}
