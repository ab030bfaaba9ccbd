package results;

/**
 * Stand-in for the billing library's product query result (outside code): a status and the
 * products.
 */
public final class ErrorResult {
    public final int status;
    public final Object products;

    public ErrorResult(int status, Object products) {
        this.status = status;
        this.products = products;
    }
}
