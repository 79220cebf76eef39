package app.persistence;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public interface CleanupTask extends SynchronizationGuard.CriticalSection<Object> {
}
