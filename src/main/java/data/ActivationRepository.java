/*
 * Both constructors only store their arguments; buildRequest needs just the action and field
 * values, while select and showAd need the listener, and without one they do nothing.
 * createRequest and request are the same call as buildRequest under other names, as showAd is for
 * select. loadBanner works only on the container it is given and loads nothing into it.
 */
package data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import callback.ItemClickListener;
import request.RequestConfig;

/**
 * Builds the requests for the app's own backend (activation code, device accounts, trial, problem
 * reports) and gates a screen's item choice behind its interstitial slot: {@link #select} hands the
 * position on to the listener once the slot is done (ads are not shown in this build, so at once).
 */
public final class ActivationRepository {

    public final Context context;
    public final ItemClickListener listener;

    public ActivationRepository(Context context) {
        // The listener is null here, so select does nothing on an instance made this way.
        this(context, null);
    }

    public ActivationRepository(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The backend form: "action" plus four fields whose meaning depends on the action
     * (get_trial/add_trial: the user name; get_activation_code: the code in the last field;
     * get_device_user: the device id in the last field; post_report: error, description, user
     * name and password). Empty fields are left out.
     */
    public RequestConfig buildRequest(String action, String first, String second, String third, String fourth) {
        String[] names;
        // A switch on a String throws NullPointerException when action is null.
        switch (action) {
            case "get_trial":
            case "add_trial":
                names = new String[]{"user_name", "description", "user_password", "device_id"};
                break;
            case "get_activation_code":
                names = new String[]{"user_name", "description", "user_password", "activation_code"};
                break;
            case "get_device_user":
                // Same names as the trial actions; the device id goes in the fourth field.
                names = new String[]{"user_name", "description", "user_password", "device_id"};
                break;
            case "post_report":
                names = new String[]{"error", "description", "user_name", "user_password"};
                break;
            default:
                // An unknown action still yields a form, with the generic names data1 to data4.
                names = new String[]{"data1", "data2", "data3", "data4"};
                break;
        }
        RequestConfig config = new RequestConfig().add("action", action);
        // values[i] pairs with names[i]: post_report with ("x", "", "bob", "pw") adds error=x,
        // user_name=bob and user_password=pw, and leaves out description.
        String[] values = {first, second, third, fourth};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && !values[i].isEmpty()) {
                config.add(names[i], values[i]);
            }
        }
        return config;
    }

    public RequestConfig createRequest(String action, String first, String second, String third, String fourth) {
        return buildRequest(action, first, second, third, fourth);
    }

    public RequestConfig request(String action, String first, String second, String third, String fourth) {
        return buildRequest(action, first, second, third, fourth);
    }

    /** Passes the chosen position on to the listener. */
    public void select(int position) {
        // A missing listener drops the choice silently instead of throwing.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void showAd(int position) {
        select(position);
    }

    /** The banner slot stays empty and hidden: ads are not shown in this build. */
    public void loadBanner(ViewGroup container, String adUnitId) {
        // A null container is ignored; otherwise its child views are removed and it is hidden.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
