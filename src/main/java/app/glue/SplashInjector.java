package app.glue;

/**
 * Injects the splash screen (SplashActivity).
 */
public interface SplashInjector {
}
