package unnamed;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Helper class for Gson related stuff.
 *
 */
public class GsonHelper {

    /**
     * Cache for gson instance, so we dont have to create new gson instance every time.
     */
    public static Object gson;

    /**
     * Flag representing that gson exist in class path.
     */
    public static Boolean gsonAvailable;

    /**
     * Convert given json string to model object.
     *
     * @param json
     *            Json string.
     * @param type
     *            Return type.
     * @return Model object.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Type type) {
        T model = null;
        if (json != null) {
            try {
                // Any exception, including malformed JSON, gives null, the same result as null
                // input.
                model = (T) getGson().fromJson(json, type);
            } catch (Exception e) {
                // Do nothing, just return null.
            }
        }
        return model;
    }

    /**
     * Getter for gson instance.
     *
     * @return Gson instance.
     */
    public static Gson getGson() {
        // Created on first use and reused by every later conversion.
        if (gson == null) {
            gson = new Gson();
        }

        return (Gson) gson;
    }

    /**
     * Check if GSON library is available.
     *
     * @return boolean
     */
    public static boolean isGsonAvailable() {
        // Checked only once; the result is cached, including false.
        if (gsonAvailable == null) {
            try {
                // A missing class raises ClassNotFoundException, which the catch below turns into
                // false.
                Class.forName("com.google.gson.Gson");
                gsonAvailable = true;
            } catch (Exception e) {
                gsonAvailable = false;
            }
        }
        return gsonAvailable;
    }

    /**
     * Convert given model object to json string.
     *
     * @param model
     *            Model object.
     * @return Json string.
     */
    public static String toJson(Object model) {
        String json = null;
        // A null model gives null without calling Gson.
        if (model == null) {
            // keep it null
        } else {
            try {
                json = getGson().toJson(model);
            } catch (Exception e) {
                // A failure is logged and returns null, so callers cannot tell it apart from null
                // input.
                Log.e("GsonHelper", "Cannot convert object to JSON", e);
                json = null;
            }
        }
        return json;
    }

}
