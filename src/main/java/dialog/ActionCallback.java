/*
 * A single-method interface, so a lambda or method reference can supply the confirmed action.
 */
package dialog;

/**
 * The action that runs once the access dialog accepted the parental password.
 */
public interface ActionCallback {

    void onConfirm();
}
