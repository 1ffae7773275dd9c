/*
 * An ApiClient whose service must be a CastServiceProxy, enforced by the constructor.
 */
package transport;

import api.ApiClient;

public class CastServiceClient extends ApiClient {
    public CastServiceClient(CastServiceProxy service) {
        super(service);
    }
}
