/*
 * Suspend block for registerWebSource, built on LambdaContinuation with arity 2, a scope and a
 * continuation. The instance handed to coroutineScope acts as a template: create copies it with
 * the same MeasurementApi and stores the scope on the copy, and invokeSuspend first rethrows any
 * failure held in its result argument.
 */
package app.measurement;

import continuation.LambdaContinuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.Unit;

/**
 * Suspend block run by {@link MeasurementApi#registerWebSource}.
 */
public final class MeasurementContinuation extends LambdaContinuation implements Function2 {
  /**
   * Holds the CoroutineScope passed to create; it is only set on the copy that create returns.
   */
  public Object scope;
  public final MeasurementApi manager;

  public MeasurementContinuation( MeasurementApi manager, Continuation continuation) {
    super (2, continuation);
    this.manager = manager;
  }

  @Override
  public final Object invoke (Object p1, Object p2) {
    ((MeasurementContinuation) create ((CoroutineScope) p1, (Continuation) p2)).invokeSuspend (Unit.INSTANCE);
    throw null;
  }

  @Override
  public final Continuation create(Object val, Continuation continuation) {
    // Only manager carries over from the template, so the scope set next belongs to this copy
    // alone.
    MeasurementContinuation rcpContinuation = new MeasurementContinuation(manager, continuation);
    rcpContinuation.scope=val;
    return rcpContinuation;
  }

  @Override
  public final Object invokeSuspend (Object p1) {
    ResultKt.throwOnFailure (p1);
    CoroutineScope scope = (CoroutineScope) this.scope;
    throw null;
  }
}
