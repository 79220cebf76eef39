package v4;

import com.google.gson.FieldNamingStrategy;

/**
 * How Gson names a field in JSON.
 */
public interface NamingStrategy extends FieldNamingStrategy {
}
