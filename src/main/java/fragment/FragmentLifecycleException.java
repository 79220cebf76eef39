package fragment;

import host.FragmentHost;

/**
 * A policy violation with a caller-supplied message. It adds no fields of its own.
 */
public final class FragmentLifecycleException extends FragmentPolicyViolation {
    public FragmentLifecycleException(FragmentHost fragment, String message) {
        super(fragment, message);
    }
}
