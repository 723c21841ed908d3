/*
 * Forwards all five arguments unchanged to RandomHolder.buildRequest and returns its request; the
 * private constructor keeps the class static-only.
 */
package fi;

import request.RequestConfig;
import util.RandomHolder;

/** Builds player_api.php requests that carry one extra field (e.g. get_series_info with series_id). */
public final class RequestBuilder {

    private RequestBuilder() {
    }

    public static RequestConfig build(String action, String key, String value, String username, String password) {
        return RandomHolder.buildRequest(action, key, value, username, password);
    }
}
