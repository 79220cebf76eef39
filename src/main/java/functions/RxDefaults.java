package functions;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public final class RxDefaults {
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
}
