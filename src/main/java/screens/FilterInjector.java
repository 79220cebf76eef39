package screens;

/**
 * Injector of the filter screen: the fragment component implements it.
 */
public interface FilterInjector {
}
