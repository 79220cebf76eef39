package hilt;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt's lookup of the activity behind a (wrapped) context.
 */
public final class ComponentLookup {

    public static Context findActivity(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
