package backpress;

import androidx.activity.OnBackPressedCallback;

import com.example.tap2free.feature.navigation.NavigationActivity;
import com.example.tap2free.feature.serverlist.ServerListFragment;

/**
 * androidx OnBackPressedCallback of the server list (kind 1): back closes the list like its back
 * button.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final ServerListFragment fragment;

    public BackPressCallback(ServerListFragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        if (fragment.backPressListener != null) {
            ((NavigationActivity) fragment.backPressListener).popBackStack();
        }
    }
}
