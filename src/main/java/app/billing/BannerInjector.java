package app.billing;

/**
 * Injects the banner screen (BannerActivity).
 */
public interface BannerInjector {
}
