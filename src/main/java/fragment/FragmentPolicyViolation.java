/*
 * Abstract intermediate violation type that passes fragment and message straight to
 * FragmentViolation.
 */
package fragment;

import androidx.fragment.app.Fragment;

public abstract class FragmentPolicyViolation extends FragmentViolation {
    public FragmentPolicyViolation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
