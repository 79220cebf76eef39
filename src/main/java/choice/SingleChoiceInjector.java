package choice;

/**
 * Injects the country list screen (CountriesActivity).
 */
public interface SingleChoiceInjector {
}
