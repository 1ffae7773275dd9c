/*
 * An ApiClient whose service must be a ServiceProxy, enforced by the constructor's parameter type.
 */
package service;

import api.ApiClient;

public class ServiceClient extends ApiClient {
    public ServiceClient(ServiceProxy service) {
        super(service);
    }
}
