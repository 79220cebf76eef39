package app.base;

/**
 * The fragment component's injector of the fragments that keep BaseFragment's inject.
 */
public interface BaseDialogInjector extends BaseFragmentInjector {
}
