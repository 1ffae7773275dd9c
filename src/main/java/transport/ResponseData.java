/*
 * Wraps one JSON response body, fixed at construction.
 */
package transport;

import org.json.JSONObject;

public final class ResponseData {
    public final JSONObject json;

    public ResponseData(JSONObject json) {
        this.json = json;
    }
}
