/*
 * Static builders of API query values; each starts from buildParam and appends further parts with
 * '|'.
 */
package params;

import android.content.Context;

import app.vpn.util.VpnCountry;

/**
 * Builds the query values the API takes: the value, then the app's package name, then the
 * country code where one is given, joined by "|", e.g. "mobile|com.example.tap2free".
 */
public final class ParamBuilder {

    public static String buildParam(Context context, String value) {
        return value + "|" + context.getPackageName();
    }

    public static String buildCountryParam(Context context, VpnCountry country) {
        // The country code takes the value's place, giving "code|package".
        return buildParam(context, country.code);
    }

    public static String buildParamForCountry(Context context, String value, VpnCountry country) {
        // A null country throws NullPointerException when code is read.
        return buildParam(context, value) + "|" + country.code;
    }
}
