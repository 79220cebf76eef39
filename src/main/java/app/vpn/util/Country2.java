package app.vpn.util;

import android.os.Parcel;
import android.os.Parcelable;

public enum Country2 implements Parcelable
{
    INDIA(2131951783, 2131231039, "in", "India"),
    INDONESIA(2131951784, 2131231040, "id", "Indonesia"),
    KAZAKHSTAN(2131951785, 2131231041, "kz", "Kazakhstan"),
    MALAYSIA(2131951786, 2131231053, "my", "Malaysia"),
    SINGAPORE(2131951787, 2131231133, "sg", "Singapore"),
    THAILAND(2131951788, 2131231135, "th", "Thailand"),
    VIETNAM(2131951789, 2131231138, "vn", "Vietnam");

    public static final Parcelable.Creator<Country2> CREATOR = new CountryCreator();

    public final int nameResId;    // Resource ID for the string name
    public final int flagResId;    // Resource ID for the flag image
    public final String code;      // Country code (e.g., "in", "id")
    public final String displayName; // Display name (e.g., "India", "Indonesia")

    // Constructor for enum values
    Country2(int nameResId, int flagResId, String code, String displayName) {
        this.nameResId = nameResId;
        this.flagResId = flagResId;
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is parceled, so both ends must share this constant order. Reordering or
        // inserting constants changes which country an existing parcel decodes to.
        dest.writeInt(this.ordinal());
    }

}
