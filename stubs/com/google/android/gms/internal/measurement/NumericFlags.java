// Stand-in for Firebase Analytics' numeric measurement flags (not served): with no flag service
// every flag reads 0.
package com.google.android.gms.internal.measurement;

public final class NumericFlags {

    public static long zzb() {
        return 0L;
    }

    public static long zze() {
        return 0L;
    }

    public static long zzf() {
        return 0L;
    }

    public static long zzo() {
        return 0L;
    }

    public static long zzE() {
        return 0L;
    }

    public static long zzL() {
        return 0L;
    }

    public static long zzS() {
        return 0L;
    }

    public static long zzT() {
        return 0L;
    }

    public static long zzV() {
        return 0L;
    }

    public static long zzao() {
        return 0L;
    }

    public static long zzat() {
        return 0L;
    }

    public static long zzau() {
        return 0L;
    }
}
