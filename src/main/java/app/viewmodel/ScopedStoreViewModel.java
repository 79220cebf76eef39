package app.viewmodel;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;

import collection.IntKeyedStore;

public class ScopedStoreViewModel extends ViewModel {
    public static final M_2 cacheFactory = new M_2(3);
    public final IntKeyedStore store = new IntKeyedStore();

    /**
     * Empties the store; with any entry present it throws ClassCastException before clearing, so
     * nothing is removed.
     */
    @Override
    public final void onCleared() {
        IntKeyedStore smiTokens = store;
        int count = smiTokens.size();
        if (count > 0) {
            Object objectAt = smiTokens.valueAt(0);
            objectAt.getClass();
            throw new ClassCastException();
        }
        // The size is reset only after every slot up to it is nulled, so no cleared value stays
        // referenced.
        smiTokens.clear();
    }
}
