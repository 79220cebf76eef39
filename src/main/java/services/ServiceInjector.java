package services;

/**
 * Injects the app's services.
 */
public interface ServiceInjector {
}
