package L4;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's FragmentComponentManager: c finds the activity behind a context.
 */
public final class f_2 {
    public static Context c(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
