package O;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * LocaleListCompat access for a configuration's locale list.
 */
public final class i_2 {

    /** The first, preferred locale of the list. */
    public static Locale m(LocaleList locales) {
        return LocaleListCompat.wrap(locales).get(0);
    }
}
