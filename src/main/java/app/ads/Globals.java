package app.ads;

import state.Lock;
import state.Registry;

/**
 * Static state shared across the app.
 */
public abstract class Globals {

    /**
     * This field can be reassigned, unlike the two final fields below.
     */
    public static Registry currentAdChain = new Registry();

    public static final Lock appBackgroundState = new Lock();

    public static final Registry currentAdChain2 = new Registry();
}
