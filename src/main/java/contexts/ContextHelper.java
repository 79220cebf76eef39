package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's fragment getContext() flag for a context.
 */
public final class ContextHelper {

    /** True when the app turned Hilt's getContext() fix off. */
    public static boolean hasWrapper(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
