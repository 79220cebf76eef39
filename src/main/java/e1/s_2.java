package e1;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Builds a TransportContext (datatransport's): E the backend name, r the priority, q the extras.
 */
public final class s_2 {
    public final TransportContext.Builder builder;
    public Priority r;
    public byte[] q;

    public s_2(TransportContext.Builder builder) {
        this.builder = builder;
    }

    public final void E(String backendName) {
        builder.setBackendName(backendName);
    }

    public final TransportContext m() {
        return builder.setPriority(r).setExtras(q).build();
    }
}
