/*
 * Success callback of the app-update-info task. The activity is asked to start the flexible flow
 * only when an update is available and that flow is allowed; otherwise nothing happens.
 */
package navigation;

import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts a flexible in-app update when Play Core reports one available for this app.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final NavigationActivity activity;

    public UpdateInfoListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Both checks are needed, since an available update may permit only the immediate flow.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.startUpdate(info, AppUpdateType.FLEXIBLE);
        }
    }
}
