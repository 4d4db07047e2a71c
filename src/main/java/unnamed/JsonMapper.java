/*
 * Turns one JSON object into a value of type T.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonMapper<T> {
    T map(JSONObject json);
}
