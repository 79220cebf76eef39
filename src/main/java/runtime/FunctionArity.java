package runtime;

import kotlin.jvm.internal.FunctionBase;

/**
 * Kotlin's FunctionBase: a function that reports its parameter count.
 */
public interface FunctionArity extends FunctionBase {
}
