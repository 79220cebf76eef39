// Stand-in for a play-services-measurement internal class (not served); kind picks its use.
package com.google.android.gms.measurement.internal;

public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
