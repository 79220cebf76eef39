package fragment;

import host.FragmentHost;

/**
 * A FragmentViolation that carries only the fragment and a caller-supplied message.
 */
public final class FragmentReuseException extends FragmentViolation {
    public FragmentReuseException(FragmentHost fragment, String message) {
        super(fragment, message);
    }
}
