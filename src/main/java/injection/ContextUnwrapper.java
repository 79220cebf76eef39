package injection;

import android.content.Context;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class ContextUnwrapper {
    public static Context findActivity(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
