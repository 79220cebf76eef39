package V0;

import androidx.work.WorkInfo;

/**
 * How often a periodic work request runs (WorkManager's WorkInfo.PeriodicityInfo).
 */
public final class F_2 {
    public final WorkInfo.PeriodicityInfo info;

    public F_2(long repeatInterval, long flexInterval) {
        this.info = new WorkInfo.PeriodicityInfo(repeatInterval, flexInterval);
    }
}
