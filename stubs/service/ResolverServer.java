// Stand-in for the shadowsocks core's local DNS resolver (not served): holds the service's resolver while started.
package service;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public class ResolverServer {
    public final Function1<byte[], byte[]> resolver;
    public boolean running;

    public ResolverServer(Function1<byte[], byte[]> resolver) {
        this.resolver = resolver;
    }

    /**
     * Only a flag is set: no socket is bound and no query is answered, unlike the core's resolver.
     */
    public void start() {
        running = true;
    }

    public void shutdown(CoroutineScope scope) {
        running = false;
    }
}
