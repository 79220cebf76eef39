// Stand-in for a measurement protobuf message builder (not served): copyOnWrite makes the builder's message its own before a change.
package com.google.android.gms.internal.measurement;

public class MessageLiteBuilder {
    public boolean isBuilt;

    public void copyOnWrite() {
        // Only clears the flag; protobuf-lite's copyOnWrite also copies the built message before
        // clearing it.
        isBuilt = false;
    }
}
