/*
 * Pairs a status with an int kind; both are set once at construction.
 */
package media;

import com.google.android.gms.common.api.Status;

public final class StatusResult {
    public final Status status;
    public final int kind;

    public StatusResult(Status status, int kind) {
        this.status = status;
        this.kind = kind;
    }
}
