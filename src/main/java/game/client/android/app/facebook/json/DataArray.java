/*
 * Parses the given text with JSONArray's constructor, so text that is not a JSON array throws
 * JSONException.
 */
package game.client.android.app.facebook.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The "data" array of a graph reply, read from its JSON text.
 */
public class DataArray extends JSONArray {
    public DataArray(String json) throws JSONException {
        super(json);
    }
}
