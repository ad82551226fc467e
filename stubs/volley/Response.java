// Stand-in for the request queue's response: the parsed result.
package volley;

public final class Response {
    public final Object result;

    public Response(Object result) {
        this.result = result;
    }
}
