package app.core;

/**
 * The AI Prime order that the AI hub tasks are sent with: its order id, its plan (the product
 * bought) and its purchase token; empty until an AI Prime purchase is granted in this run.
 */
public final class AiOrderInfo {
    public static String orderId = "";

    public static String planType = "";

    public static String token = "";

    private AiOrderInfo() {
    }

    public static void set(String order, String plan, String purchaseToken) {
        orderId = order;
        planType = plan;
        token = purchaseToken;
    }
}
