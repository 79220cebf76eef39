/*
 * Concrete violation that extends FragmentViolation directly, not the policy subtype; the caller
 * supplies the message.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class FragmentReuseException extends FragmentViolation {
    public FragmentReuseException(Fragment fragment, String message) {
        super(fragment, message);
    }
}
