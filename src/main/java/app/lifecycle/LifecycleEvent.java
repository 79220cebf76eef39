/*
 * Immutable carrier: the context is fixed at construction and exposed as a final field.
 */
package app.lifecycle;

import android.content.Context;

/**
 * An activity's context became available.
 */
public final class LifecycleEvent {
    public final Context context;

    public LifecycleEvent(Context context) {
        this.context = context;
    }
}
