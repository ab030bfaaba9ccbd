package p1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a product as the store gives them: its id (c), type (d, "inapp" or "subs") and the
 * offers of a subscription (h, null for a one-time product).
 */
public final class k_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final List h;

    public k_2(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.h = null;
        } else {
            this.h = new ArrayList();
            for (int i = 0; i < offers.length(); i++) {
                h.add(new j_2(offers.getJSONObject(i).optString("offerIdToken")));
            }
        }
    }

    /** The offer of a one-time product, or null when the store gives none. */
    public i_2 a() {
        JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new i_2(offer.optString("offerIdToken", null));
    }

    /** The package name of the product, empty when the store gives none. */
    public String f() {
        return b.optString("packageName");
    }
}
