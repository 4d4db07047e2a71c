/*
 * Exposes three string-keyed maps of objects: params, options and properties.
 */
package unnamed;

import java.util.Map;

public interface ValueMaps {
    Map<String, Object> getParams();

    Map<String, Object> getOptions();

    Map<String, Object> getProperties();
}
