/*
 * Implementers must provide onStart and onEnd; onAccount has an empty default, so overriding it is
 * optional.
 */
package events;

/** Told about a trial request: its start, then the request status, the backend's success value and message. */
public interface TrialCallback {

    void onStart();

    void onEnd(String status, String success, String message);

    /** The account the answer named (a trial account made or found), after onEnd. */
    default void onAccount(model.Account account) {
    }
}
