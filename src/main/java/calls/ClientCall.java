/*
 * One remote operation, invoked with the connected client and a task source object.
 */
package calls;

import api.ApiClient;

public interface ClientCall {
    void invokeRemote(ApiClient client, Object taskSource);
}
