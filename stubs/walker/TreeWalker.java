// Stand-in for the ad SDK's view-tree walker: builds a JSON tree of views.
package walker;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import processor.ChildCallback;
import processor.NodeProcessor;

public final class TreeWalker implements ChildCallback {
    @Override
    public void visit(View view, NodeProcessor processor, JSONObject parentJson, boolean recursive) {
        JSONObject json = processor.buildViewJson(view);
        JSONArray children = parentJson.optJSONArray("childViews");
        try {
            if (children == null) {
                children = new JSONArray();
                parentJson.put("childViews", children);
            }
        } catch (JSONException e) {
            return;
        }
        children.put(json);
        if (recursive) {
            // Children are walked in drawing order (by Z).
            processor.processChildren(view, json, this, true, true);
        }
    }
}
