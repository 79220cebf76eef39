package mainthread;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class MainSchedulers {
    public static final MainScheduler MAIN_THREAD = new MainScheduler(AndroidSchedulers.mainThread());

    public static MainScheduler mainThread() {
        return MAIN_THREAD;
    }
}
