package app.json;

import com.google.gson.Gson;

import java.io.Reader;

/**
 * Reads JSON into objects, with Gson.
 */
public final class JsonMapper {
    private final Gson gson = new Gson();

    /**
     * The JSON read from reader as an object of type.
     */
    public Object parse(Reader reader, Class type) {
        return gson.fromJson(reader, type);
    }
}
