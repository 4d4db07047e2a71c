/*
 * Copies every key of the held JSON object into the "content_info" object of the JSON passed to
 * apply, overwriting keys of the same name there.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppIndexingInjector implements BundleWriter {
    public final JSONObject appIndexData;

    public AppIndexingInjector(JSONObject appIndexData){
        this.appIndexData = appIndexData;
    }

    @Override
    public final void apply(Object object){
        try{
            JSONObject destination = JsonUtils.getObject((JSONObject)object, "content_info");
            for (Iterator<String> i = appIndexData.keys(); i.hasNext(); ){
                String key = i.next();
                // A JSONException at any step is logged and ends the copy, and keys copied before
                // it stay in place.
                destination.put(key, appIndexData.get(key));
            }
        }
        catch (JSONException e){
            AppLog.error("Failed putting app indexing json.");
        }
    }
}
