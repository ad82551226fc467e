// Stand-in for the billing client's product-details callback.
package app.support;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResult result, List details);
}
