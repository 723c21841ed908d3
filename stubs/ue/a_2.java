// Stand-in for the YouTube player's IFramePlayerOptions under the name the code uses.
package ue;

import org.json.JSONObject;

public final class a_2 {
    public final JSONObject options;

    public a_2(JSONObject options) {
        this.options = options;
    }
}
