/*
 * Holds the request options this client was built with, fixed at construction.
 */
package castclient;

public class CastClient {
    public final RequestOptions options;

    public CastClient(RequestOptions options) {
        this.options = options;
    }
}
