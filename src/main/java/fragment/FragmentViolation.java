package fragment;

import androidx.fragment.app.strictmode.Violation;

import host.FragmentHost;

/**
 * A base class for Fragment usage problems.
 *
 */
public abstract class FragmentViolation extends Violation {
    public final FragmentHost fragment;

    /**
     * Unchecked, so callers need not declare it. The fragment is fixed at construction.
     */
    public FragmentViolation(FragmentHost fragment, String message) {
        super(fragment, message);
        this.fragment = fragment;
    }
}
