package app.reactive.main;

import io.reactivex.android.schedulers.AndroidSchedulers;

import reactive.TaskScheduler;

/**
 * RxAndroid's main-thread scheduler under the app's name.
 */
public final class MainThreadScheduler extends TaskScheduler {

    public MainThreadScheduler() {
        super(AndroidSchedulers.mainThread());
    }
}
