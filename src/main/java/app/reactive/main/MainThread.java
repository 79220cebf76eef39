package app.reactive.main;

/**
 * Entry to the main-thread scheduler.
 */
public final class MainThread {
    public static final MainThreadScheduler scheduler = new MainThreadScheduler();

    public static MainThreadScheduler scheduler() {
        return scheduler;
    }
}
