package collection;

import androidx.collection.SparseArrayCompat;

/**
 * AndroidX's SparseArrayCompat: values keyed by int.
 */
public class IntKeyedStore extends SparseArrayCompat {
}
