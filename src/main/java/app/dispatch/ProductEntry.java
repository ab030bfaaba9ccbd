package app.dispatch;

/**
 * One entry of a product query; its value is the product id.
 */
public interface ProductEntry {
    String getValue();
}
