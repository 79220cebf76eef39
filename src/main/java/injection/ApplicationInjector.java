package injection;

/**
 * Injects the application class (which has no injected fields).
 */
public interface ApplicationInjector {
}
