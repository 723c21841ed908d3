/*
 * Callback for UpdateChecker, called only when a newer version is found.
 */
package update;

import org.json.JSONObject;

/**
 * Told that a newer version of the app is offered, with the update's details.
 */
public interface UpdateListener {

    void onSuccess(JSONObject update);
}
