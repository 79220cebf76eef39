package Y1;

import com.google.android.datatransport.runtime.TransportContext;

import e1.s_2;

/**
 * Where events are sent (datatransport's TransportContext); a() starts a builder.
 */
public final class j {
    public static s_2 a() {
        return new s_2(TransportContext.builder());
    }
}
