package result;

import kotlin.Unit;

/**
 * Kotlin's Unit: the value of a call that returns nothing.
 */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
