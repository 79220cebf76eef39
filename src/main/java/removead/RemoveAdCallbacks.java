package removead;

/**
 * Host of the purchase screen (RemoveAdFragment.onAttach keeps it).
 */
public interface RemoveAdCallbacks {
}
