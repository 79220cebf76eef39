/*
 * An RxJava function that ignores the change it is given and always returns the one Maybe it was
 * built with, so a flatMap over table changes re-subscribes that query each time.
 */
package helpers;

import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * Kind 7: maps every table change to the same query Maybe, so each change runs the query again.
 */
public final class MaybeMapper implements Function<Object, MaybeSource<Object>> {

    public final MaybeSource<Object> maybe;

    public MaybeMapper(int kind, MaybeSource maybe) {
        this.maybe = maybe;
    }

    @Override
    public MaybeSource<Object> apply(Object change) {
        return maybe;
    }
}
