package U0;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Static log lines under an obfuscated name, handed on to Timber: o() a failure, m/t a flag, q
 * free arguments.
 */
public final class k_2 {

    public static void o() {
        Timber.e("failure");
    }

    public static void m(boolean value) {
        Timber.d(String.valueOf(value));
    }

    public static void t(boolean value) {
        Timber.d(String.valueOf(value));
    }

    public static void q(Object... args) {
        Timber.d(Arrays.toString(args));
    }
}
