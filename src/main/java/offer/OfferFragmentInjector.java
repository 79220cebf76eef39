package offer;

/**
 * Injector of OfferFragment; the fragment's component implements it.
 */
public interface OfferFragmentInjector {
}
