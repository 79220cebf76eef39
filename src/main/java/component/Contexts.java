package component;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Unwraps a fragment's context to its activity (Hilt's).
 */
public final class Contexts {
    public static Context findActivity(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
