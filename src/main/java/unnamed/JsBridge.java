/*
 * Runs script strings and posts named events with JSON payloads.
 */
package unnamed;

import org.json.JSONObject;

public interface JsBridge {
    void runScript(String script);

    void postJson(String eventName, JSONObject json);

    void postString(String eventName, String json);
}
