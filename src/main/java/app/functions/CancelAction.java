package app.functions;

import kotlin.jvm.functions.Function0;

/**
 * The block a cancellable task runs.
 */
public interface CancelAction extends Function0<Object> {
}
