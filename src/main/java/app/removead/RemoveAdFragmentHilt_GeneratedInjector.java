package app.removead;

/**
 * Injects the remove-ads screen (RemoveAdFragment).
 */
public interface RemoveAdFragmentHilt_GeneratedInjector {
}
