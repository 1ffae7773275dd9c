/*
 * Client side of a binder interface: it keeps the remote binder and its interface descriptor,
 * starts each call's parcel with that descriptor, and sends one-way transactions. A call writes
 * its arguments into the parcel from obtainParcel, then passes it to transactOneway.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    // The receiving stub checks the interface token before it reads any argument.
    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transactOneway(Parcel parcel, int code) throws RemoteException {
        try {
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply parcel is
            // passed.
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled even when transact throws, so the caller must not use it
            // after this call.
            parcel.recycle();
        }
    }
}
