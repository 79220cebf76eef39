package enums;

/**
 * The switch index of an enum constant.
 */
public final class EnumUtils {

    public static int ordinal(Enum value) {
        return value.ordinal();
    }
}
