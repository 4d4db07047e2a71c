/*
 * Provides static helpers that turn a function call, a map, a JSON object or a named event into a
 * script or a posted message on a JsBridge. In the helpers that accept one, a null JSON object is
 * sent as an empty object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper methods for sending scripts and events through a {@link JsBridge}.
 */
public final class JsBridgeHelper {

  public static void callJsFunction(JsBridge bridge, String method, String params) {
    // Method "f" with params "1" runs "f(1);".
    bridge.runScript(method + "(" + params + ");");
  }

  public static void dispatchMap(JsBridge bridge, String eventName, Map<String, ?> parameters) {
    JSONObject json;
    try {
      json = JsonFactory.getInstance().mapToJson(parameters);
    } catch (JSONException ee) {
      AppLog.error("Could not convert parameters to JSON.");
      return;
    }
    bridge.postJson(eventName, json);
  }

  public static void sendJsonEvent(JsBridge bridge, String eventName, JSONObject json) {
    bridge.postString(eventName, (json != null ? json : new JSONObject()).toString());
  }

  public static void dispatchAfmaEvent(JsBridge bridge, String event, JSONObject body) {
    // With event "e" and a null body the script is (window.AFMA_ReceiveMessage || function()
    // {})('e',{}); so a page without that receiver runs the empty function instead of throwing.
    String jsonStr = (body != null ? body : new JSONObject()).toString();
    StringBuilder jsCmd = new StringBuilder();
    jsCmd.append("(window.AFMA_ReceiveMessage || function() {})('");
    jsCmd.append(event);
    jsCmd.append("'");
    jsCmd.append(",");
    jsCmd.append(jsonStr);
    jsCmd.append(");");
    AppLog.debug("Dispatching AFMA event: " + jsCmd);
    bridge.runScript(jsCmd.toString());
  }
}
