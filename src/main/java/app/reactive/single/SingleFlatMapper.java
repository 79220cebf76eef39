/*
 * Each subscription wraps source with Single.wrap, which returns it unchanged if it already is a
 * Single, and then applies RxJava's flatMap. A mapper that throws or returns null ends the chain
 * with onError.
 */
package app.reactive.single;

import io.reactivex.Single;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * flatMap of a Single: the mapper turns the value into the next Single (kind 0, the only one
 * used).
 */
public final class SingleFlatMapper extends Single {
    public final SingleSource source;
    public final Function mapper;

    public SingleFlatMapper(SingleSource source, Function mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        Single.wrap(source).flatMap(mapper).subscribe(observer);
    }
}
