/*
 * Rebuilds a VpnCountry by reading an int from the parcel and indexing VpnCountry.values() with
 * it; newArray allocates VpnCountry arrays.
 */
package app.vpn.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class CountryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return VpnCountry.values()[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int i) {
        return new VpnCountry[i];
    }
}
