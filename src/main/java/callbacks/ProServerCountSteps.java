/*
 * Acts both as an Rx mapping step and as an error consumer, choosing its behaviour by kind.
 */
package callbacks;

import app.billing.MultiEventListener;

import com.example.tap2free.data.pojo.Server;

import io.reactivex.Flowable;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import logging.AppLogger;

/**
 * Steps of the purchase screen's PRO-server count: kind 7 keeps the servers that are not free,
 * 8 counts them, and any other kind logs the load's error.
 */
public final class ProServerCountSteps implements Function, Consumer {
    public final int kind;

    public ProServerCountSteps(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 7:
                // Re-emits the kept servers as one List in a single-item Flowable; an empty input
                // still gives one empty list.
                return Flowable.fromIterable((List<Server>) value).filter(new MultiEventListener(4)).toList().toFlowable();
            default:
                // Any kind other than 7 counts the list, e.g. a list of 12 servers gives 12.
                return ((List) value).size();
        }
    }

    @Override
    public final void accept(Object error) {
        AppLogger.logError();
    }
}
