package app.billing;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Play store's billing service (a host that is not rebuilt), for the
 * billing client {@code p1.b_2} to ask. It answers unpaid: it holds no purchases and declines
 * every purchase flow with BILLING_UNAVAILABLE (3). Only a test sets {@link #paid}; the store
 * then completes purchases and reports them, signed with the store's own key.
 */
public final class PlayStore {
    /** Set by tests only: the store then completes purchase flows. */
    public static boolean paid;

    private static final Set<String> OWNED = new LinkedHashSet<>();
    private static KeyPair keys;

    private PlayStore() {
    }

    /**
     * The details of the given products of one type ("inapp" or "subs"), as the store's JSON.
     */
    public static List<String> productDetails(List<String> productIds, String type) throws JSONException {
        List<String> details = new ArrayList<>();
        for (String id : productIds) {
            JSONObject json = new JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id);
            if ("subs".equals(type)) {
                JSONObject offer = new JSONObject().put("offerIdToken", "offer-" + id);
                json.put("subscriptionOfferDetails", new JSONArray().put(offer));
            }
            details.add(json.toString());
        }
        return details;
    }

    /**
     * Runs the purchase flow of a product: 0 when bought (only when {@link #paid}), else 3.
     */
    public static synchronized int launchPurchase(String productId) {
        if (!paid) {
            return 3;
        }
        OWNED.add(productId);
        return 0;
    }

    /**
     * The purchases held of the given type, each as {json, signature}; none unless {@link #paid}.
     */
    public static synchronized List<String[]> purchases(String type) throws JSONException, GeneralSecurityException {
        List<String[]> purchases = new ArrayList<>();
        if (!paid) {
            return purchases;
        }
        for (String id : OWNED) {
            boolean subscription = !id.equals("camera_x_pro_one_time_pay_key") && !id.startsWith("camera_x_buy_key");
            if (subscription != "subs".equals(type)) {
                continue;
            }
            String json = new JSONObject().put("productIds", new JSONArray().put(id)).put("purchaseToken", "token-" + id)
                    .put("purchaseState", 1).put("acknowledged", true).toString();
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initSign(keyPair().getPrivate());
            signer.update(json.getBytes());
            purchases.add(new String[]{json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP)});
        }
        return purchases;
    }

    /** The store's public key (base64, X.509), the one the app's licence key would hold. */
    public static String publicKey() throws GeneralSecurityException {
        return Base64.encodeToString(keyPair().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private static KeyPair keyPair() throws GeneralSecurityException {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }
}
