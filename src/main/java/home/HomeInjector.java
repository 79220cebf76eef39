package home;

/**
 * Injects the first-run country screen (CountryActivity).
 */
public interface HomeInjector {
}
