/*
 * Forwards to RandomHolder.buildRequest with the same argument order: action, key and value first,
 * then the credentials.
 */
package util;

import request.RequestConfig;

/** Builds player_api.php requests that carry one extra field (e.g. get_simple_data_table with stream_id). */
public final class ApiHelper {

    private ApiHelper() {
    }

    public static RequestConfig buildRequest(String action, String key, String value, String username, String password) {
        return RandomHolder.buildRequest(action, key, value, username, password);
    }
}
