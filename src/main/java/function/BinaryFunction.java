package function;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function.
 */
public interface BinaryFunction extends Function2 {
}
