package v4;

import com.google.gson.FieldNamingPolicy;

/**
 * Gson's field naming policies.
 */
public final class NamingPolicy {
    public static final NamingStrategy IDENTITY = FieldNamingPolicy.IDENTITY::translateName;
}
