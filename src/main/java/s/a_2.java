package s;

import androidx.arch.core.util.Function;

/**
 * A mapping function (androidx.arch.core's Function).
 */
public interface a_2 extends Function<Object, Object> {
}
