// Stand-in for a Firebase Analytics feature switch (not served): off with no flag service.
package com.google.android.gms.internal.measurement;

public final class FeatureSwitch {

    public static boolean zzb() {
        return false;
    }
}
