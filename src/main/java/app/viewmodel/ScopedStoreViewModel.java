package app.viewmodel;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;

import collection.IntKeyedStore;

public class ScopedStoreViewModel extends ViewModel {
    public static final M_2 cacheFactory = new M_2(3);
    public final IntKeyedStore store = new IntKeyedStore();

    /**
     * Empties the store, releasing every entry.
     */
    @Override
    public final void onCleared() {
        IntKeyedStore smiTokens = store;
        // The size is reset only after every slot up to it is nulled, so no cleared value stays
        // referenced.
        smiTokens.clear();
    }
}
