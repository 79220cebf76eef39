/*
 * Bridges Room's invalidation tracker into a Flowable. Subscribing registers an observer for the
 * given tables and emits a placeholder at once. It emits again on every invalidation, and the
 * observer is removed when the emitter is cancelled; kind is not stored.
 */
package helpers;

import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;

/**
 * Kind 4: emits once on subscription and again whenever Room reports a change to one of the
 * tables; cancelling removes the observer.
 */
public final class TableObserverSource implements FlowableOnSubscribe<Object> {

    /**
     * Shared placeholder value; subscribers only learn that something changed, never which table.
     */
    public static final Object NOTHING = new Object();

    public final String[] tables;
    public final RoomDatabase database;

    public TableObserverSource(int kind, String[] tables, RoomDatabase database) {
        this.tables = tables;
        this.database = database;
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                emitter.onNext(NOTHING);
            }
        };
        database.getInvalidationTracker().addObserver(observer);
        // Set before the first onNext, so a downstream that cancels during that emission still
        // removes the observer.
        emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
        emitter.onNext(NOTHING);
    }
}
