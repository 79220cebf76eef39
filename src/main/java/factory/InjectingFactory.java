/*
 * Wraps the screen's default view-model factory and forwards both create overloads to it
 * unchanged, so every view model comes from that factory whether or not creation extras are given.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.measurement.internal.p_2;

/**
 * View-model factory of the app's screens. No view model of the app is injected, so every one
 * is made by the screen's default factory.
 */
public final class InjectingFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;

    public InjectingFactory(ViewModelProvider.Factory delegate, p_2 componentBuilder) {
        this.delegate = delegate;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Passing the extras on lets the delegate read them, which the one-argument path cannot
        // do.
        return delegate.create(modelClass, extras);
    }
}
