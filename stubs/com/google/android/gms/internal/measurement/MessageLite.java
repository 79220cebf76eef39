// Stand-in for a measurement protobuf message (not served): the message's encoded bytes.
package com.google.android.gms.internal.measurement;

public final class MessageLite {
    public final byte[] bytes;

    public MessageLite(byte[] bytes) {
        this.bytes = bytes;
    }
}
