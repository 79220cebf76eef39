package app.base;

/**
 * Injects the fragments that keep BaseFragment's inject (the dialogs); they have no fields to fill.
 */
public interface BaseFragmentInjector {
}
