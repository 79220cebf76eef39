/*
 * A Guava ListenableFuture of Object, so listeners can be attached for completion.
 */
package app.futures;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureHandle extends ListenableFuture<Object> {
}
