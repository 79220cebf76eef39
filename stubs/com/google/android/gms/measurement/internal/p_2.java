// Stand-in for a play-services-measurement internal class (not served); kind picks its use (25: a network-change listener).
package com.google.android.gms.measurement.internal;

public final class p_2 implements Runnable {
    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    // The stand-in measures nothing, so a network change records nothing.
    @Override
    public final void run() {
    }
}
