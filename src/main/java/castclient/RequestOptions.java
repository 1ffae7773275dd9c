/*
 * Parcelable holding only an application id: writeToParcel writes that one string, so a reader
 * must read exactly one string back.
 */
package castclient;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestOptions implements Parcelable {
    public final String applicationId;

    public RequestOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(applicationId);
    }
}
