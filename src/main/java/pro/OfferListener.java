package pro;

import offer.OfferCallback;

/**
 * The host that opens the PRO offer for a server.
 */
public interface OfferListener extends OfferCallback {
}
