/*
 * Holds app-wide RxJava PublishSubjects; subscribers get only values emitted after they subscribe,
 * with no replay.
 */
package app.ads;

import io.reactivex.subjects.PublishSubject;

/**
 * Static state shared across the app.
 */
public abstract class Globals {

    public static PublishSubject<Long> sessionTimeLeft = PublishSubject.create();

    public static final PublishSubject<Boolean> vpnConnected = PublishSubject.create();

    public static final PublishSubject<Boolean> secondary = PublishSubject.create();
}
