/*
 * Process-wide mutable index, 0 until something assigns it.
 */
package serverconfig;

/**
 * Holds the index the config requests read before they start.
 */
public final class ConfigDefaults {

    public static int index;
}
