/*
 * Holds one shared ValueSupplier built with kind 14.
 */
package rx.defaults;

import rx.operators.ValueSupplier;

public abstract class Defaults {
    public static final ValueSupplier DEFAULT_VALUE = new ValueSupplier(14);
}
