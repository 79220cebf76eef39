package launch;

/**
 * Injects the splash screen (SplashActivity).
 */
public interface LaunchInjector {
}
