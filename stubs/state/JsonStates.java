// Stand-in for the ad SDK's view-state JSON: position and size of a view.
package state;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStates {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            // Only thrown for non-finite numbers, which ints never are.
        }
        return json;
    }
}
