/*
 * Policy violation subtype holding only the fragment and message it was given.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class FragmentTagException extends FragmentPolicyViolation {
    public FragmentTagException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
