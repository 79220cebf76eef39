/*
 * Base for fragment violations. Besides passing both arguments to Violation, it keeps the fragment
 * in its own public final field.
 */
package fragment;

import androidx.fragment.app.strictmode.Violation;

import androidx.fragment.app.Fragment;

/**
 * A base class for Fragment usage problems.
 *
 */
public abstract class FragmentViolation extends Violation {
    public final Fragment fragment;

    public FragmentViolation(Fragment fragment, String message) {
        super(fragment, message);
        this.fragment = fragment;
    }
}
