/*
 * Receives the results of the splash screen's start-up work and advances its progress. A delivered
 * AdSettings value is stored in the activity's settings and counts as a step: it adds 24 to
 * progress before onStepComplete runs. A failure shows the activity's dialog instead and adds
 * nothing. The remote config fetch counts as a step when its task completes, whether it succeeded
 * or failed.
 */
package app.glue;

import com.example.tap2free.data.pojo.AdSettings;
import com.example.tap2free.feature.splash.SplashActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.functions.Consumer;

/**
 * Start-up steps of the splash screen. kind 1 takes the loaded ad settings, 0 and 2 take a failed
 * load, 3 is the finished remote config fetch and 4 its cancellation.
 */
public final class SplashCallback implements Consumer<Object>, OnCompleteListener<Object>, OnCanceledListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                // The cast assumes kind 1 is only ever given AdSettings values.
                this.activity.settings.setAdSettings((AdSettings) value);
                this.activity.progress += 24;
                this.activity.onStepComplete();
                break;
            // 0 and 2: no settings could be loaded from any server
            default:
                // Progress is not raised here, so the counter stays where it was when the dialog
                // appears.
                SplashActivity.showDialog(this.activity);
                break;
        }
    }

    @Override
    public final void onComplete(Task<Object> task) {
        // A failed fetch still completes the step: the app runs on its defaults.
        this.activity.progress += 24;
        this.activity.onStepComplete();
    }

    @Override
    public final void onCanceled() {
        // The complete listener also sees a cancelled fetch and counts the step there.
    }
}
