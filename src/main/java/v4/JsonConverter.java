package v4;

import com.google.gson.Gson;

/**
 * The app's JSON converter, over Gson.
 */
public class JsonConverter {
    public final Gson gson;

    public JsonConverter() {
        this(new Gson());
    }

    public JsonConverter(Gson gson) {
        this.gson = gson;
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }

    public final <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
