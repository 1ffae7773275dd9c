/*
 * Carries one request string across a binder call: writeToParcel writes only that string, and
 * describeContents reports no file descriptors inside the parcel.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestParcel implements Parcelable {
    public final String request;

    public RequestParcel(String request) {
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(request);
    }
}
