/*
 * Abstract base for a Maybe-like source whose subclasses push their result into the given emitter.
 */
package reactive;

import emitters.ResultEmitter;

/**
 * The shape of RxJava's Maybe as the app's operators use it: a source reporting to an emitter.
 */
public abstract class MaybeStream {

    public abstract void subscribeActual(ResultEmitter emitter);
}
