package host;

import androidx.fragment.app.Fragment;

/**
 * AndroidX's Fragment: the app's screens and the fragment strict-mode violations name it so.
 */
public class FragmentHost extends Fragment {
}
