package continuation;

import scope.ScopeEntry;

public abstract class ContinuationDefaults {
    public static ScopeEntry current;
    /**
     * Shared entry whose three fields are all null.
     */
    public static final ScopeEntry empty = new ScopeEntry(null, null, null);
}
