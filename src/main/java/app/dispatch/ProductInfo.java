package app.dispatch;

/**
 * A product of a product-details query: its type ("inapp", "subs", "play_pass_subs").
 */
public final class ProductInfo {
    public String productType;
}
