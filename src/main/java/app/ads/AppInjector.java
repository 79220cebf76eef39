package app.ads;

/**
 * The app component's injector of the application.
 */
public interface AppInjector {
}
