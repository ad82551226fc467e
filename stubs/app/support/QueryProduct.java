// Stand-in for the billing client's product query entry: a product id and its type.
package app.support;

public final class QueryProduct {
    public final String productId;
    public final String productType;

    public QueryProduct(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
