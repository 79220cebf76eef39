package singlechain;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import operators.ConfigFlowable;

import reactive.SignalSingle;

/**
 * Kind 1: on error, continues with the Single the function returns (Single.onErrorResumeNext).
 */
public final class ResumeSingle extends SignalSingle implements ConfigFlowable {

    public ResumeSingle(Single source, Function resumeFunction, int kind) {
        super(source.onErrorResumeNext(resumeFunction));
    }
}
