/*
 * Maps a ping time to a Signal level, and builds a stream that passes a list's items through
 * FilteredFlowable.
 */
package app.vpn.util;

import flowable.FilteredFlowable;
import streams.FirstSingle;

import app.callbacks.ScreenCallbacks;

import com.example.tap2free.data.pojo.Signal;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

public final class SignalMapper {


    public static Signal signalFromPing(float pingTimeMillis) {
        Signal signal;
        // Zero counts as no measured ping and gives BAD. For example, 150 ms gives MEDIUM, and 500
        // ms or more gives BAD.
        if (pingTimeMillis == 0.0f) {
            signal = Signal.BAD;
        } else if (pingTimeMillis < 20.0f) {
            signal = Signal.FAST;
        } else if (pingTimeMillis < 100.0f) {
            signal = Signal.HIGH;
        } else if (pingTimeMillis < 200.0f) {
            signal = Signal.MEDIUM;
        } else if (pingTimeMillis < 500.0f) {
            signal = Signal.LOW;
        } else {
            signal = Signal.BAD;
        }
        return signal;
    }

    public final FirstSingle createSignalStream(List list) {
        // Collects FilteredFlowable's output into one list and hands it, with an empty ArrayList,
        // to FirstSingle.
        return new FirstSingle(new FilteredFlowable(Flowable.fromIterable(list), new ScreenCallbacks(6, this), 0).toList().toFlowable(), new ArrayList());
    }

}
