package v4;

import com.google.gson.ToNumberStrategy;

/**
 * How Gson reads a JSON number.
 */
public interface NumberPolicy extends ToNumberStrategy {
}
