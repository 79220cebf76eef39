/*
 * Single that replaces a failed source with a fallback Single chosen by the resume function.
 */
package singlechain;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;

/**
 * Kind 1: on error, continues with the Single the function returns (Single.onErrorResumeNext).
 */
public final class ResumeSingle extends Single {

    public final Single single;

    public ResumeSingle(Single source, Function resumeFunction, int kind) {
        // The chain is built once here; each subscribe subscribes to the source again, and the
        // function sees the error when choosing the fallback.
        this.single = source.onErrorResumeNext(resumeFunction);
    }

    @Override
    protected void subscribeActual(SingleObserver observer) {
        single.subscribe(observer);
    }
}
