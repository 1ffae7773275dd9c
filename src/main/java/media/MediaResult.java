/*
 * Pairs a request status with its JSON payload; both are fixed at construction.
 */
package media;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class MediaResult {
    public final Status status;
    public final JSONObject json;

    public MediaResult(Status status, JSONObject json) {
        this.status = status;
        this.json = json;
    }
}
