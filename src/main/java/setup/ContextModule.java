/*
 * Holds the application context for the app's component; both fields keep the same reference.
 */
package setup;

import android.content.Context;

/**
 * Holds the application context the app's component hands out.
 */
public final class ContextModule {
    public final Context applicationContext;
    public final Context value;

    public ContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.value = applicationContext;
    }
}
