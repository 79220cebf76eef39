package app.base;

/**
 * Injects the fragments that keep BaseFragment's inject (the dialogs).
 */
public interface BaseDialogInjector {
}
