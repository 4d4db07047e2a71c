/*
 * A shared singleton that turns a string-keyed map into a JSONObject, one key per map entry,
 * wrapping each value on the way.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class JsonFactory {
    public static final JsonFactory instance = new JsonFactory();

    public static JsonFactory getInstance() {
        return instance;
    }

    public JSONObject mapToJson(Map<String, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // wrap turns a null map value into JSONObject.NULL, so its key still appears in the
            // output.
            json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
        }
        return json;
    }
}
