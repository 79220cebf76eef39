/*
 * Holds string constants for analytics: fourteen values computed at class initialisation and two
 * fixed device-type tags. The class is abstract and every member is static, so it works as a
 * namespace and cannot be instantiated directly.
 */
package app.ads;

public abstract class AnalyticsConstants {
    /**
     * The fourteen ordinal-named fields are final and have no initialiser, so Java requires the
     * static block to assign each one exactly once, and none can change afterwards.
     */
    public static final String first;
    public static final String second;
    public static final String third;
    public static final String fourth;
    public static final String fifth;
    public static final String sixth;
    public static final String seventh;
    public static final String eighth;
    public static final String ninth;
    public static final String tenth;
    public static final String eleventh;
    public static final String twelfth;
    public static final String thirteenth;
    public static final String fourteenth;
    // The device-type values of the region parameter (ConfigRepository.buildRegionParam).
    public static final String tvTag = "tv";
    public static final String mobileTag = "mobile";

    // Values are decoded once, when the class is initialised.
    static {
        // Each value is the toString of a new object of one of four classes from
        // com.google.android.gms.measurement.internal, built with an int from 18 to 21; the text
        // comes entirely from those classes.
        first = new com.google.android.gms.measurement.internal.o_2(19).toString();
        second = new com.google.android.gms.measurement.internal.p_2(19).toString();
        third = new com.google.android.gms.measurement.internal.q_2(19).toString();
        fourth = new com.google.android.gms.measurement.internal.n_2(20).toString();
        fifth = new com.google.android.gms.measurement.internal.o_2(20).toString();
        sixth = new com.google.android.gms.measurement.internal.p_2(20).toString();
        seventh = new com.google.android.gms.measurement.internal.q_2(20).toString();
        eighth = new com.google.android.gms.measurement.internal.n_2(21).toString();
        ninth = new com.google.android.gms.measurement.internal.o_2(21).toString();
        tenth = new com.google.android.gms.measurement.internal.n_2(18).toString();
        eleventh = new com.google.android.gms.measurement.internal.o_2(18).toString();
        twelfth = new com.google.android.gms.measurement.internal.p_2(18).toString();
        thirteenth = new com.google.android.gms.measurement.internal.q_2(18).toString();
        fourteenth = new com.google.android.gms.measurement.internal.n_2(19).toString();
    }
}
