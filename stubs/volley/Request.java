// Stand-in for the request queue's request: records its markers, delivery and response.
package volley;

import java.util.ArrayList;
import java.util.List;

public class Request {
    public final List<String> markers = new ArrayList<>();
    public boolean delivered;
    public Response response;

    public void markDelivered() {
        delivered = true;
    }

    public void addMarker(String marker) {
        // Always recorded; Volley keeps markers only when its debug log is enabled.
        markers.add(marker);
    }
}
