/*
 * Play Core install-state callback. It ignores every status except DOWNLOADED. On that status it
 * shows a snackbar on the activity's content view whose action runs ActionClickListener kind 11.
 */
package navigation;

import app.servers.ActionClickListener;

import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows a flexible update: once it is downloaded, a snackbar offers the restart that installs it.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final NavigationActivity activity;

    public InstallStateListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or replaced; each
            // DOWNLOADED report shows a new one.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
            // ActionClickListener's default kind completes the update on the activity's manager.
            snackbar.setAction("RESTART", new ActionClickListener(11, activity));
            snackbar.show();
        }
    }
}
