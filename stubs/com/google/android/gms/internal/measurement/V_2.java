// Stand-in for a measurement protobuf message (not served): the message's encoded bytes.
package com.google.android.gms.internal.measurement;

public final class V_2 {
    public final byte[] bytes;

    public V_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
