package a;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt's FragmentGetContextFix flag.
 */
public final class a_2 {
    public static boolean w(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
