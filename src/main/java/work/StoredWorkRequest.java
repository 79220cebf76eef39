/*
 * A mutable record of one stored work request's schedule, state and outcome, filled field by field
 * with no checks. tags and progress are raw lists, so readers cast their elements themselves.
 */
package work;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored work request as WorkManager reads it for its WorkInfo (the fields of
 * WorkSpec.WorkInfoPojo): progress holds Data entries, tags the request's tags.
 */
public final class StoredWorkRequest {
    public String id;
    public WorkInfo.State state;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public int periodCount;
    public int generation;
    public long nextScheduleTimeOverride;
    public int stopReason;
    public List tags;
    public ArrayList progress;
}
