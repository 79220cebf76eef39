/*
 * Serves every ViewModel request by building a new ScopedStoreViewModel, ignoring both kind and
 * the requested class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A ViewModelProvider.Factory; kind 3 creates a ScopedStoreViewModel.
 */
public final class ScopedStoreViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ScopedStoreViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked, so a request for an unrelated class fails where the caller uses
        // the result.
        return (T) new ScopedStoreViewModel();
    }
}
