// Stand-in for Firebase Analytics' URL flags (not served): empty with no flag service.
package com.google.android.gms.internal.measurement;

public final class UrlFlags {

    public static String zza() {
        return "";
    }

    public static String zzb() {
        return "";
    }
}
