package fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * This will be logged when a fragment is attempting to be added in an invalid
 * container.
 *
 */
public final class FragmentContainerException extends FragmentViolation {
    /**
     * The container the fragment was being added to, kept so a handler can inspect it.
     */
    public final ViewGroup container;

    // kind 1: the container is not a FragmentContainerView; otherwise a <fragment> tag was used.
    public FragmentContainerException(Fragment fragment, ViewGroup viewGroup, int kind) {
        // Any kind other than 1 produces the <fragment> tag message.
        super(fragment, kind == 1 ? "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup);
        this.container = viewGroup;
    }
}
