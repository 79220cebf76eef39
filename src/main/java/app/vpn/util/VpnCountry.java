/*
 * Enumerates the countries the app can pick. Each carries a name string, a flag drawable, a
 * lowercase two-letter code and an English name. Parcels hold only the ordinal, and CREATOR reads
 * them back.
 */
package app.vpn.util;

import com.example.tap2free.R;

import android.os.Parcel;
import android.os.Parcelable;

public enum VpnCountry implements Parcelable
{
    INDIA(R.string.country_india, R.drawable.flag_in, "in", "India"),
    INDONESIA(R.string.country_indonesia, R.drawable.flag_id, "id", "Indonesia"),
    KAZAKHSTAN(R.string.country_kazakhstan, R.drawable.flag_kz, "kz", "Kazakhstan"),
    MALAYSIA(R.string.country_malaysia, R.drawable.flag_my, "my", "Malaysia"),
    SINGAPORE(R.string.country_singapore, R.drawable.flag_sg, "sg", "Singapore"),
    THAILAND(R.string.country_thailand, R.drawable.flag_th, "th", "Thailand"),
    VIETNAM(R.string.country_vietnam, R.drawable.flag_vn, "vn", "Vietnam");

    /**
     * Android finds a Parcelable's creator through a public static field named CREATOR, so this
     * name has to stay.
     */
    public static final Parcelable.Creator<VpnCountry> CREATOR = new CountryCreator();

    public final int nameResId;    // Resource ID for the string name
    public final int flagResId;    // Resource ID for the flag image
    public final String code;      // Country code (e.g., "in", "id")
    public final String displayName; // Display name (e.g., "India", "Indonesia")

    // Constructor for enum values
    VpnCountry(int nameResId, int flagResId, String code, String displayName) {
        this.nameResId = nameResId;
        this.flagResId = flagResId;
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is parceled, so both ends must share this constant order. Reordering or
        // inserting constants changes which country an existing parcel decodes to.
        dest.writeInt(this.ordinal());
    }

}
