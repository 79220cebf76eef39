/*
 * Returns a new Configuration copied from the given one with only its locale replaced; the
 * original is left unchanged.
 */
package locale;

import android.content.res.Configuration;

import java.util.Locale;

/**
 * Copies a configuration with its locale set to the given country and language.
 */
public final class LocaleHelper {
    public static Configuration withLocale(Configuration configuration, String country, String language) {
        Configuration config = new Configuration(configuration);
        // Locale takes language first, the reverse of this method's parameter order.
        config.setLocale(new Locale(language, country));
        return config;
    }
}
