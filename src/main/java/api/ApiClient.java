/*
 * Holds the remote service interface given by a subclass; getService returns that same instance,
 * and the field never changes after construction.
 */
package api;

import android.os.IInterface;

// A client bound to a remote service: calls reach it through the service's proxy.
public class ApiClient {
    public final IInterface service;

    public ApiClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
