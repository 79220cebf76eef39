/*
 * RxJava predicate passing only non-empty lists; kind is ignored, and non-list input throws
 * ClassCastException.
 */
package mappers;

import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Kind 5 lets a list through only when it holds something.
 */
public final class NonEmptyListFilter implements Predicate {
    public NonEmptyListFilter(int kind) {
    }

    @Override
    public final boolean test(Object value) {
        return !((List) value).isEmpty();
    }
}
