/*
 * Lets the dialogs call one method while implementers override any single link of a default-method
 * chain that ends in an empty dispatch.
 */
package app.dialog;

/**
 * The confirm action of the reload and download dialogs. Implementers name it onAction, onConfirm
 * or dispatch; the dialogs call onAction, which reaches whichever of them is overridden.
 */
public interface ActionCallback {

    /**
     * Overriding onAction itself skips the rest of the chain.
     */
    default void onAction() {
        onConfirm();
    }

    default void onConfirm() {
        dispatch();
    }

    default void dispatch() {
    }
}
