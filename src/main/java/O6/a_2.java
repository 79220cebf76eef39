package O6;

import timber.log.Timber;

/**
 * Timber's tree holder under its obfuscated name: a.z(tag) tags the next line, a() logs a caught
 * failure.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    public final void z(String tag) {
        Timber.tag(tag);
    }

    public static void a() {
        Timber.e("failure");
    }
}
