package extras;

/**
 * Injects the banner screen (BannerActivity).
 */
public interface ExtrasInjector {
}
