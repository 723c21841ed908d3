/*
 * The default reset ignores the position and calls resetFirstTab, which does nothing unless it is
 * overridden.
 */
package app.dialog;

/**
 * Takes a screen back to a position, e.g. the first tab.
 */
public interface Resettable {

    default void reset(int position) {
        resetFirstTab();
    }

    default void resetFirstTab() {
    }
}
