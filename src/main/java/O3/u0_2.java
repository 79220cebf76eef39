package O3;

import androidx.work.BackoffPolicy;
import androidx.work.impl.model.WorkSpec;

/**
 * When a work request runs next (WorkManager's WorkSpec.calculateNextRunTime).
 */
public final class u0_2 {
    public static long d(boolean backedOff, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelay, long lastEnqueueTime,
            int periodCount, boolean periodic, long initialDelay, long flexDuration, long intervalDuration, long nextScheduleTimeOverride) {
        return WorkSpec.Companion.calculateNextRunTime(backedOff, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime,
                periodCount, periodic, initialDelay, flexDuration, intervalDuration, nextScheduleTimeOverride);
    }
}
