/*
 * Bundles what a problem report needs from a single Activity. The settings object and the
 * repository are created here for that Activity.
 */
package app.components;

import android.app.Activity;
import android.app.Dialog;

import config.ApiConfig;
import data.ActivationRepository;

/** What a problem report needs: the screen, the account's settings, the backend requests and the report dialog. */
public final class ComponentContainer {

    /**
     * Typed as Object, so users must cast it back; CallbackWrapper casts it to Activity.
     */
    public final Object activity;
    public final Object apiConfig;
    public final Object repository;
    /**
     * The constructor does not set it, so it stays null until assigned, and users check for null.
     */
    public Dialog dialog;

    public ComponentContainer(Activity activity) {
        this.activity = activity;
        this.apiConfig = new ApiConfig(activity);
        this.repository = new ActivationRepository(activity);
    }
}
