/*
 * Concrete FragmentPolicyViolation built from a fragment and a free-form message; it adds no
 * fields.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class FragmentLifecycleException extends FragmentPolicyViolation {
    public FragmentLifecycleException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
