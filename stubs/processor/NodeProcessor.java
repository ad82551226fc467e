// Stand-in for the ad SDK's view-tree processor: describes a view and walks its children.
package processor;

import android.view.View;

import org.json.JSONObject;

public interface NodeProcessor {
    JSONObject buildViewJson(View view);

    void processChildren(View view, JSONObject json, ChildCallback callback, boolean orderByZ, boolean recursive);
}
