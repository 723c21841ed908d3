/*
 * Forwards reloadSelected to onClick and then to the empty onReset.
 */
package app.dialog;

/**
 * Called after the filter dialog stored a new order, to reload the shown list. Implementers name
 * the reload reloadSelected, onClick or onReset; the dialog calls reloadSelected, which reaches
 * whichever of them is overridden.
 */
public interface ClickCallback {

    default void reloadSelected() {
        onClick();
    }

    default void onClick() {
        onReset();
    }

    /**
     * The end of the chain; with nothing overridden, the reload does nothing.
     */
    default void onReset() {
    }
}
