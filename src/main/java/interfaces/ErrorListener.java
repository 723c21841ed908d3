/*
 * A callback with one method, so it can be given as a lambda that takes the failure message.
 */
package interfaces;

/** Told that a request (e.g. the update check) failed, with its message. */
public interface ErrorListener {
    void onError(String message);
}
