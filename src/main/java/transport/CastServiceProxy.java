/*
 * A BaseProxy subclass that adds nothing beyond its own type.
 */
package transport;

import android.os.IBinder;

import binder.BaseProxy;

public class CastServiceProxy extends BaseProxy {
    public CastServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
