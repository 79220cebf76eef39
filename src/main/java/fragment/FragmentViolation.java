package fragment;

import host.FragmentHost;

/**
 * A base class for Fragment usage problems.
 *
 */
public abstract class FragmentViolation extends RuntimeException {
    public final FragmentHost fragment;

    /**
     * Unchecked, so callers need not declare it. The fragment is fixed at construction.
     */
    public FragmentViolation(FragmentHost fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
