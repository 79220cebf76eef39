/*
 * Turns the platform MeasurementManager's callback calls into suspend-style methods that take a
 * Continuation and return either a value or the COROUTINE_SUSPENDED marker. Each public method
 * passes this instance to a static Impl method that does the work. The status, source and trigger
 * Impl methods share one pattern: they wrap the caller's intercepted continuation in a
 * CancellableCall, give the manager a same-thread DispatchingExecutor and a ContinuationReceiver
 * bound to that call, then return what call.getResult() yields. registerWebSource instead runs a
 * MeasurementContinuation block through coroutineScope.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScopeKt;
import coroutine.CancellableCall;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import outcome.ContinuationReceiver;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Wraps the platform MeasurementManager.
 *
 */
public abstract class MeasurementApi {

  /**
   * Set once in the constructor and read by every Impl method through the api argument; it is
   * never reassigned.
   */
  public final MeasurementManager measurementManager;

  public MeasurementApi( MeasurementManager measurementManager) {
    // Rejects a null manager at construction, so the Impl methods can dereference the field
    // without checks.
    Intrinsics.checkNotNullParameter (measurementManager, "mMeasurementManager");
    this.measurementManager = measurementManager;
  }

  public static Object deleteRegistrationsImpl(MeasurementApi api, DeletionRequest deleteRequest,
      Continuation<? super Unit> continuation) {
    new CancellableCall(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
    MeasurementManager manager = api.measurementManager;
    throw null;
  }

  public static Object getMeasurementApiStatusImpl(MeasurementApi api,
      Continuation<? super Integer> continuation) {
    // Interception makes the resume go through the caller's dispatcher; the call is prepared
    // before the manager ever sees the receiver, so a callback that fires at once finds it ready.
    CancellableCall call = new CancellableCall(1, IntrinsicsKt.intercepted(continuation));
    call.initCancellability();
    // Mode 0 of DispatchingExecutor runs the callback on the thread that delivers it, with no hop
    // to the disk pool; the receiver routes the outcome into the call.
    api.measurementManager.getMeasurementApiStatus(new DispatchingExecutor(0),
        new ContinuationReceiver(call));
    // The result is returned unchanged, so the caller gets either the Integer status or the
    // suspension marker; unlike the register methods, nothing is replaced by Unit here.
    return call.getResult();
  }

  public static Object registerWebSourceImpl(MeasurementApi api, SourceRegistrationRequest request,
      Continuation<? super Unit> continuation) {
    // The block is built with a null completion; coroutineScope obtains the per-call copy through
    // create, which stores the scope on it.
    Object result = CoroutineScopeKt.coroutineScope(new MeasurementContinuation(api, null), continuation);
    // Suspension is passed up unchanged; any immediate result is replaced by Unit, so the block's
    // value is discarded.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public static Object registerSourceImpl(MeasurementApi api, Uri attributionSource,
      InputEvent inputEvent, Continuation<? super Unit> continuation) {
    CancellableCall call = new CancellableCall(1, IntrinsicsKt.intercepted(continuation));
    call.initCancellability();
    // Same callback pattern as the status call; the source Uri and InputEvent reach the platform
    // unchanged.
    api.measurementManager.registerSource(attributionSource, inputEvent,
        new DispatchingExecutor(0), new ContinuationReceiver(call));
    Object result = call.getResult();
    // Only the suspension marker passes through; an immediate result collapses to Unit, because
    // callers expect no value.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public static Object registerTriggerImpl(MeasurementApi api, Uri trigger,
      Continuation<? super Unit> continuation) {
    CancellableCall call = new CancellableCall(1, IntrinsicsKt.intercepted(continuation));
    call.initCancellability();
    // Same executor and receiver wiring as registerSource, with only the trigger Uri passed.
    api.measurementManager.registerTrigger(trigger, new DispatchingExecutor(0),
        new ContinuationReceiver(call));
    Object result = call.getResult();
    // As in registerSource, a value delivered at once is replaced by Unit, while the suspension
    // marker passes through.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public static Object registerWebSourcesImpl(MeasurementApi api, WebSourceRequest request,
      Continuation<? super Unit> continuation) {
    new CancellableCall(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
    MeasurementManager manager = api.measurementManager;
    throw null;
  }

  public static Object registerWebTriggersImpl(MeasurementApi api, WebTriggerRequest request,
      Continuation<? super Unit> continuation) {
    new CancellableCall(1, IntrinsicsKt.intercepted(continuation)).initCancellability();
    MeasurementManager manager = api.measurementManager;
    throw null;
  }

  /**
   * This and the other public methods hold no logic of their own; behaviour is changed in the
   * matching static Impl method.
   */
  public Object deleteRegistrations(DeletionRequest deleteRequest,
      Continuation<? super Unit> continuation) {
    return deleteRegistrationsImpl(this, deleteRequest, continuation);
  }

  /**
   * Obtain the status of Measurement API Service
   */
  public Object getMeasurementApiStatus( Continuation<? super Integer> continuation) {
    return getMeasurementApiStatusImpl(this, continuation);
  }

  public Object registerWebSource(SourceRegistrationRequest request, Continuation<? super Unit> continuation) {
    return registerWebSourceImpl(this, request, continuation);
  }

  /**
   * Registers an attribution source.
   *
   * @param attributionSource attribution source {@link Uri}.
   * @param inputEvent the {@link InputEvent} which caused the attribution source to be registered.
   */
  public Object registerSource(Uri attributionSource, InputEvent inputEvent,
      Continuation<? super Unit> continuation) {
    return registerSourceImpl(this, attributionSource, inputEvent, continuation);
  }

  /**
   * Registers a trigger.
   *
   * @param trigger trigger {@link Uri}.
   */
  public Object registerTrigger(Uri trigger, Continuation<? super Unit> continuation) {
    return registerTriggerImpl(this, trigger, continuation);
  }

  public Object registerWebSources(WebSourceRequest request, Continuation<? super Unit> continuation) {
    return registerWebSourcesImpl(this, request, continuation);
  }

  public Object registerWebTriggers(WebTriggerRequest request,
      Continuation<? super Unit> continuation) {
    return registerWebTriggersImpl(this, request, continuation);
  }
}
