// Stand-in for a play-services-measurement internal class (not served); kind picks its use.
package com.google.android.gms.measurement.internal;

public final class o_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }
}
