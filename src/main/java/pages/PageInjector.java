package pages;

import screens.ComponentHolder;

/**
 * The fragment component's injector of the app filter screen.
 */
public interface PageInjector extends ComponentHolder {
}
