// Stand-in for the ad SDK's view-tree callback: visits one child view.
package processor;

import android.view.View;

import org.json.JSONObject;

public interface ChildCallback {
    void visit(View view, NodeProcessor processor, JSONObject parentJson, boolean recursive);
}
