package mapping;

import com.example.tap2free.data.api.ConfigResponse;

import io.reactivex.functions.Function;

/**
 * A mapping function chosen by kind; kind 29 maps a config response to its config text.
 */
public final class IndexedFunction implements Function {

    public IndexedFunction(int kind) {
    }

    @Override
    public Object apply(Object value) {
        return ((ConfigResponse) value).getConfig();
    }
}
