package offer;

/**
 * Host of the PRO offer; ButtonClickListener reaches it as NavigationActivity.
 */
public interface OfferCallback {
}
