// Stand-in for the request queue's cache dispatcher: hands requests on to the network queue.
package volley;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Unlike Volley's, this is not a Thread and only holds the network queue.
 */
public final class CacheDispatcher {
    public final BlockingQueue<Request> networkQueue = new LinkedBlockingQueue<>();
}
