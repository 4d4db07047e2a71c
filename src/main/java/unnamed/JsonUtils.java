package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /** Returns the object under key, first putting an empty one there when it is missing. */
    public static JSONObject getObject(JSONObject parent, String key) throws JSONException {
        JSONObject child = parent.optJSONObject(key);
        if (child == null) {
            child = new JSONObject();
            parent.put(key, child);
        }
        return child;
    }
}
