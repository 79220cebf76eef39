/*
 * Holds a mutable current ModuleNameCache alongside a fixed empty one built from three nulls.
 */
package continuation;

public abstract class ContinuationDefaults {
    public static ModuleNameCache current;
    public static final ModuleNameCache empty = new ModuleNameCache(null, null, null);
}
