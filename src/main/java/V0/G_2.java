package V0;

import androidx.work.WorkInfo;

/**
 * A work request's state (WorkManager's WorkInfo.State).
 */
public final class G_2 {
    public static final G_2 ENQUEUED = new G_2(WorkInfo.State.ENQUEUED);
    public final WorkInfo.State state;

    public G_2(WorkInfo.State state) {
        this.state = state;
    }
}
