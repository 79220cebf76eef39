/*
 * Keeps an int-keyed SparseArrayCompat store for the life of the ViewModel and empties it when the
 * ViewModel is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.collection.SparseArrayCompat;

public class ScopedStoreViewModel extends ViewModel {
    public static final ScopedStoreViewModelFactory cacheFactory = new ScopedStoreViewModelFactory(3);
    public final SparseArrayCompat store = new SparseArrayCompat();

    /**
     * Empties the store, releasing every entry.
     */
    @Override
    public final void onCleared() {
        SparseArrayCompat smiTokens = store;
        smiTokens.clear();
    }
}
