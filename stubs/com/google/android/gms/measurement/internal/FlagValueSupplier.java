// Stand-in for Firebase Analytics' flag value supplier interface (not served).
package com.google.android.gms.measurement.internal;

public interface FlagValueSupplier {

    Object get();
}
