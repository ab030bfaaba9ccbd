package app.core;

/**
 * The AI Prime order that the AI hub tasks are sent with: its order id, its plan and its purchase
 * token; null while no AI Prime purchase is known.
 */
public final class AiOrderInfo {
    public static String orderId;

    public static String planType;

    public static String token;

    private AiOrderInfo() {
    }
}
