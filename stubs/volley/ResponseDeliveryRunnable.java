// Stand-in for the request queue's delivery step: gives the request its response, then runs the follow-up.
package volley;

public final class ResponseDeliveryRunnable implements Runnable {
    public final Request request;
    public final Response response;
    public final Runnable after;

    public ResponseDeliveryRunnable(Request request, Response response, Runnable after) {
        this.request = request;
        this.response = response;
        this.after = after;
    }

    @Override
    public void run() {
        request.response = response;
        // Volley's runnable instead skips cancelled requests, delivers the result or error, then
        // calls finish("done").
        request.addMarker("done");
        if (after != null) {
            after.run();
        }
    }
}
