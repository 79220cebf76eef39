package navhost;

/**
 * Injects the navigation host (NavigationActivity).
 */
public interface NavHostInjector {
}
