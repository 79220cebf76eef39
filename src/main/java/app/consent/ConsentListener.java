package app.consent;

/**
 * Told when a consent dialog shown by a ConsentDialogShower is dismissed.
 */
public interface ConsentListener {
}
