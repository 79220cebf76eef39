package app.viewmodel;

import androidx.lifecycle.M_2;
import androidx.lifecycle.T_2;

import collection.IntKeyedStore;

public class ScopedStoreViewModel extends T_2 {
    public static final M_2 cacheFactory = new M_2(3);
    public final IntKeyedStore store = new IntKeyedStore();

    /**
     * Empties the store; with any entry present it throws ClassCastException before clearing, so
     * nothing is removed.
     */
    @Override
    public final void b() {
        IntKeyedStore smiTokens = store;
        int count = smiTokens.size;
        if (count > 0) {
            Object objectAt = smiTokens.values[0];
            objectAt.getClass();
            throw new ClassCastException();
        }
        Object[] values = smiTokens.values;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        // The size is reset only after every slot up to it is nulled, so no cleared value stays
        // referenced.
        smiTokens.size = 0;
    }
}
