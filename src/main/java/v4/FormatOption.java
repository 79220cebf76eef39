package v4;

import com.google.gson.LongSerializationPolicy;

/**
 * How Gson writes long values.
 */
public final class FormatOption {
    public final LongSerializationPolicy policy;

    public FormatOption(LongSerializationPolicy policy) {
        this.policy = policy;
    }
}
