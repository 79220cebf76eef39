/*
 * Delegates both outcome methods to the receiver AndroidX core builds from the continuation, so
 * each platform callback resumes the coroutine.
 */
package outcome;

import android.os.OutcomeReceiver;

import androidx.core.os.OutcomeReceiverKt;

import kotlin.coroutines.Continuation;

/**
 * AndroidX core's OutcomeReceiver over a continuation: a result resumes it, an error resumes it
 * with the exception.
 */
public final class ContinuationReceiver implements OutcomeReceiver {
    public final OutcomeReceiver receiver;

    public ContinuationReceiver(Continuation continuation) {
        // The platform OutcomeReceiver exists only from API 31, so this class can be used only
        // there.
        this.receiver = OutcomeReceiverKt.asOutcomeReceiver(continuation);
    }

    @Override
    public void onResult(Object result) {
        this.receiver.onResult(result);
    }

    @Override
    public void onError(Throwable error) {
        this.receiver.onError(error);
    }
}
