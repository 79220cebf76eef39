// Stand-in for work-multiprocess's ParcelableRemoteWorkRequest (not served).
package app.remotework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.WorkerParameters;

public final class ParcelableRemoteWorkRequest implements Parcelable {
    public final String workerClassName;
    public final WorkerParameters workerParameters;

    public ParcelableRemoteWorkRequest(String workerClassName, WorkerParameters workerParameters) {
        this.workerClassName = workerClassName;
        this.workerParameters = workerParameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.workerClassName);
        // Only the parameters' id is written; the library's class parcels the whole
        // WorkerParameters.
        dest.writeString(this.workerParameters.getId().toString());
    }
}
