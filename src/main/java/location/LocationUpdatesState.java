/*
 * Four untyped, unsynchronized slots; callers cast each back to what they stored.
 */
package location;

/**
 * What a location-updates removal clears: the registration call, the client, its callback and
 * the pending task holder.
 */
public class LocationUpdatesState {
    public Object listenerCall;
    public Object client;
    public Object callback;
    public Object pendingResult;
}
