/*
 * Contract for reading one value from a JsonReader; read errors propagate as IOException.
 */
package app.background;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonDecoder {
    Object decode(JsonReader reader) throws IOException;
}
