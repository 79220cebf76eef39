package V0;

import androidx.work.Constraints;
import androidx.work.WorkInfo;

import java.util.Set;
import java.util.UUID;

/**
 * What WorkManager tells about a work request (its WorkInfo).
 */
public final class H_2 {
    public final WorkInfo info;

    public H_2(UUID id, G_2 state, Set tags, j output, j progress, int runAttemptCount, int generation, Constraints constraints,
            long initialDelay, F_2 periodicity, long nextScheduleTime, int stopReason) {
        this.info = new WorkInfo(id, state.state, tags, output.data, progress.data, runAttemptCount, generation, constraints,
                initialDelay, periodicity == null ? null : periodicity.info, nextScheduleTime, stopReason);
    }
}
