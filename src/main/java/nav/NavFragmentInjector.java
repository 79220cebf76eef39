package nav;

import offer.OfferFragmentInjector;

/**
 * The fragment component's injector of the PRO offer.
 */
public interface NavFragmentInjector extends OfferFragmentInjector {
}
