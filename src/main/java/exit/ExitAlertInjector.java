package exit;

/**
 * Injects the exit alert dialog.
 */
public interface ExitAlertInjector {
}
