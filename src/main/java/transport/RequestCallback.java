/*
 * Told when a request completes, with its response and status code, or when it is replaced.
 */
package transport;

public interface RequestCallback {
    void onRequestCompleted(long requestId, ResponseData response, int statusCode);

    void onRequestReplaced(long requestId);
}
