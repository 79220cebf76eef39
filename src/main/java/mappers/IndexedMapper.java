package mappers;

import java.util.List;

import io.reactivex.functions.Predicate;

/**
 * Kind 5 lets a list through only when it holds something.
 */
public final class IndexedMapper implements Predicate {
    public IndexedMapper(int kind) {
    }

    @Override
    public final boolean test(Object value) {
        return !((List) value).isEmpty();
    }
}
