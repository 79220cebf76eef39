package app.removead;

/**
 * The fragment component's injector of the remove-ads screen.
 */
public interface RemoveAdInjector extends RemoveAdFragmentHilt_GeneratedInjector {
}
