/*
 * RemoteCall base whose enabled flag subclasses check before acting.
 */
package location;

import com.google.android.gms.common.api.internal.RemoteCall;

public abstract class ListenerCall implements RemoteCall {
    public boolean enabled;
}
