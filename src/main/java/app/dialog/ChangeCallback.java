/*
 * Forwards through four default methods in order to the empty onDismiss, so overriding any one of
 * them gets it called from onChange.
 */
package app.dialog;

/**
 * Called when the parental lock dialog accepted the password, to load the locked list.
 * Implementers name the load onChange, refreshList, onCancel or onDismiss; the dialog calls
 * onChange, which reaches whichever of them is overridden.
 */
public interface ChangeCallback {

    /**
     * If onChange itself is overridden, the overrides of the later methods are never reached.
     */
    default void onChange() {
        refreshList();
    }

    default void refreshList() {
        onCancel();
    }

    default void onCancel() {
        onDismiss();
    }

    default void onDismiss() {
    }
}
