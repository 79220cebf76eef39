package country;

/**
 * Injects the first-run country screen (CountryActivity).
 */
public interface CountryInjector {
}
