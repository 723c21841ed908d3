/*
 * Routes ActionCallback2's logout action to onLogout, so implementers only write onLogout.
 */
package app.dialog;

/**
 * A logout callback whose action is named onLogout.
 */
public interface LogoutListener extends ActionCallback2 {

    void onLogout();

    @Override
    default void logout() {
        onLogout();
    }
}
