// Stand-in for work-multiprocess's ParcelConverters (not served).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class Marshaller {
    public static byte[] toBytes(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
