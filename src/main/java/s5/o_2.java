/*
 * Keeps a code for the screen callback. The kind-only constructor also fills x with the default
 * player options, and d then overrides them one at a time.
 */
package s5;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ActivityCallback;

/**
 * Two small jobs under one name: with a screen (code 16, the TMDB
 * gallery) it is that screen's ActivityCallback; with a kind alone (6) it builds the YouTube
 * player's options (the library's IFramePlayerOptions builder: "controls" etc. in x).
 */
public final class o_2 extends ActivityCallback {

    public final int code;
    /** The player options being built. */
    public final JSONObject x = new JSONObject();

    public o_2(Object activity, int code) {
        super(activity);
        this.code = code;
    }

    public o_2(int kind) {
        // No screen is passed, so the ActivityCallback part has null as its activity in this form.
        super(null);
        this.code = kind;
        try {
            x.put("autoplay", 0);
            x.put("controls", 0);
            x.put("enablejsapi", 1);
            x.put("fs", 0);
            x.put("origin", "https://www.youtube.com");
            x.put("rel", 0);
            x.put("iv_load_policy", 3);
            x.put("cc_load_policy", 0);
        } catch (JSONException ignored) {
        }
    }

    /** Sets one player option. */
    public void d(int value, String name) {
        try {
            // put replaces any value under the same name, so d(1, "controls") turns the default 0
            // into 1; put throws only for a null name.
            x.put(name, value);
        } catch (JSONException ignored) {
        }
    }
}
