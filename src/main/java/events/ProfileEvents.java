/*
 * Holds one static listener, which onProfilesCleared runs if it is set.
 */
package events;

/**
 * Tells the registered listener (a profile list, say) that the stored profiles changed.
 */
public final class ProfileEvents {
    public static Runnable clearedListener;

    public static void onProfilesCleared() {
        // Reading the field only once means that a listener cleared between the check and the call
        // cannot cause a null dereference.
        Runnable listener = clearedListener;
        if (listener != null) {
            listener.run();
        }
    }
}
