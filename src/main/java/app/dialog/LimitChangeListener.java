/*
 * Callback through which a number dialog reports the limit the user picked.
 */
package app.dialog;

/**
 * A new limit was picked in a number dialog.
 */
public interface LimitChangeListener {

    void onLimitChanged(int limit);
}
