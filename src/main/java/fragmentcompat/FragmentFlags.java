package fragmentcompat;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Whether a fragment keeps returning its context after detach (Hilt's get-context fix disabled).
 */
public final class FragmentFlags {
    public static boolean readContextFlag(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
