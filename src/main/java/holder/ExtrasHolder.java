/*
 * One replaceable CreationExtras reference, unsynchronized, shared by whoever holds this instance.
 */
package holder;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The creation extras of the activity the retained component currently serves.
 */
public final class ExtrasHolder {
    public CreationExtras extras;
}
