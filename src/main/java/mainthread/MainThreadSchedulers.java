package mainthread;

import io.reactivex.android.schedulers.AndroidSchedulers;

import reactive.TaskScheduler;

/**
 * RxAndroid's main-thread scheduler under the app's name.
 */
public final class MainThreadSchedulers {

    public static TaskScheduler mainThread() {
        return new TaskScheduler(AndroidSchedulers.mainThread());
    }
}
