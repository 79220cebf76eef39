package runtime;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * Kotlin's reflection factory.
 */
public final class ReflectionSupport {
    public static final ReflectionFactory instance = new ReflectionFactory();
}
