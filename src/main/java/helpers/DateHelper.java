/*
 * Forwards to PreferenceHelper.hasDate, so the flag is true when the stored date text for key is
 * empty.
 */
package helpers;

import config.ApiConfig;
import helper.PreferenceHelper;

/** Whether no download date is stored for a list (the home screens' date labels). */
public final class DateHelper {

    private DateHelper() {
    }

    public static Boolean getDateFlag(ApiConfig prefs, String key) {
        return PreferenceHelper.hasDate(prefs, key);
    }
}
