package pages;

import screens.FilterInjector;

/**
 * The fragment component's injector of the app filter screen.
 */
public interface PageInjector extends FilterInjector {
}
