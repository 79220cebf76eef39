package androidx.lifecycle;

import app.viewmodel.ScopedStoreViewModel;

/**
 * A ViewModelProvider.Factory; kind 3 creates a ScopedStoreViewModel.
 */
public final class M_2 implements ViewModelProvider.Factory {
    public final int kind;

    public M_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ScopedStoreViewModel();
    }
}
