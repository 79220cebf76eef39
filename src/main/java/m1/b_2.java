package m1;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's Utils, as the generated bindings call it.
 */
public final class b_2 {
    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
