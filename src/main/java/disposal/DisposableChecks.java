package disposal;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * RxJava's DisposableHelper checks under the app's name.
 */
public final class DisposableChecks {

    public static boolean validate(Disposable current, Disposable next) {
        return DisposableHelper.validate(current, next);
    }

    public static boolean setOnce(AtomicReference<Disposable> field, Disposable disposable) {
        return DisposableHelper.setOnce(field, disposable);
    }
}
