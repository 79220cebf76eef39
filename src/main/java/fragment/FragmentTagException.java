package fragment;

import host.FragmentHost;

/**
 * A policy violation with a caller-supplied message. It adds no fields of its own.
 */
public final class FragmentTagException extends FragmentPolicyViolation {
    public FragmentTagException(FragmentHost fragment, String message) {
        super(fragment, message);
    }
}
