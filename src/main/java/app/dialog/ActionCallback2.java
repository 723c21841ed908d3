/*
 * Single-method callback that DialogUtils.showLogoutDialog runs when the user confirms.
 */
package app.dialog;

/**
 * The confirm action of the logout dialog.
 */
public interface ActionCallback2 {

    void logout();
}
