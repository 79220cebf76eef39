package jsoninternal;

/**
 * Which fields Gson leaves out; DEFAULT is Gson's own (transient and static fields).
 */
public final class FieldExclusion {
    public static final FieldExclusion DEFAULT = new FieldExclusion();
}
