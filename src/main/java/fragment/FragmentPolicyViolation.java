package fragment;

import host.FragmentHost;

/**
 * Groups the policy violations under one type. It adds nothing to FragmentViolation.
 */
public abstract class FragmentPolicyViolation extends FragmentViolation {
    public FragmentPolicyViolation(FragmentHost fragment, String message) {
        super(fragment, message);
    }
}
