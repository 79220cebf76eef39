// Stand-in for a measurement protobuf message builder (not served): zzE makes the builder's message its own before a change.
package com.google.android.gms.internal.measurement;

public class W_2 {
    public boolean isBuilt;

    public void zzE() {
        isBuilt = false;
    }
}
