/*
 * Only onStart has to be implemented. Both end methods do nothing by default, so a listener for
 * logins can ignore list results, and a listener for lists can ignore logins.
 */
package interfaces;

import model.Credentials;
import model.UserInfo;

/**
 * Told about a panel request: its start, the end of a login (AccountRequest: status "1" when the
 * panel accepted the account, the account's details and the credentials used) and the end of a
 * list download (DateLoader: status "1" stored, "3" refused by the panel with its message, else
 * not reached).
 */
public interface ResponseListener {

    void onStart();

    default void onLoginEnd(String success, UserInfo userInfo, Credentials credentials, String msg) {
    }

    default void onLoadEnd(String success, String msg) {
    }
}
