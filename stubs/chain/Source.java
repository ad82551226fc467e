// Stand-in for the request chain's source: something a callback subscribes to.
package chain;

import callback.ChainCallback;

public interface Source {
    void subscribe(ChainCallback callback);
}
