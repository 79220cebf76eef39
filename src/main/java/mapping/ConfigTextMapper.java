/*
 * RxJava function that unwraps a ConfigResponse into its config; kind is not stored, and other
 * inputs throw ClassCastException.
 */
package mapping;

import com.example.tap2free.data.api.ConfigResponse;

import io.reactivex.functions.Function;

/**
 * Maps a config response to its config text (kind 29, the only one used).
 */
public final class ConfigTextMapper implements Function {

    public ConfigTextMapper(int kind) {
    }

    @Override
    public Object apply(Object value) {
        return ((ConfigResponse) value).getConfig();
    }
}
