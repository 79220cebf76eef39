package checks;

import io.reactivex.internal.functions.ObjectHelper;

public final class NullChecks {
    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
