// Stand-in for the request chain's callback: the chain that subscribed.
package callback;

import app.support.ResourceChain;

public final class ChainCallback {
    public final ResourceChain chain;

    public ChainCallback(ResourceChain chain) {
        this.chain = chain;
    }
}
