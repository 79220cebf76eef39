/*
 * Lets Hilt's FragmentGetContextFix read its disable flags from the app component. The default
 * method answers with an empty set, meaning no flag value is provided.
 */
package entrypoints;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The app component's entry points Hilt's runtime reads; nothing disables the fragment
 * get-context fix.
 */
public interface AppEntry extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    @Override
    default Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
