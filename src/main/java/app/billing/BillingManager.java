/*
 * Connects to Google Play Billing to query product details, launch purchases, verify and
 * acknowledge purchases, and record entitlements in default shared preferences. The same class
 * also builds and measures a widget dependency graph. For that graph, its fields are reused with
 * other roles: purchases holds runs, mInappProducts holds groups, mSubscriptionProducts holds the
 * measure object, activity holds the measurer, and listener and billingClient hold containers.
 * Billing calls need the constructor that connects the client. Graph calls need those fields to
 * hold the cast types. collectChains fills the runs and groups that computeWrapSize reads, and it
 * also sets connected to false.
 */
package app.billing;

import app.photo.f1_2;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.common.OptionalModuleUtils;
import app.core.AiOrderInfo;
import app.core.PurchaseVerifier;
import app.purchase.ProductDetailsCallback;
import app.purchase.ProductQueryTask;
import app.purchase.PurchaseQueryTask;
import app.purchase.PurchaseUpdatesListener;

import b8.x_2;

import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.l3_2;
import com.google.android.gms.internal.play_billing.n3_2;
import com.google.android.gms.internal.play_billing.o3_2;
import com.google.android.gms.internal.play_billing.p3_2;
import com.google.android.gms.internal.play_billing.r3_2;
import com.google.android.gms.internal.play_billing.t_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.y3_2;
import com.ss.camera.CameraApplication;

import emoji.HubTaskClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.support.s9_2;

import app.ui2.s2;
import app.ui2.v0_2;

import org.json.JSONObject;

import app.dispatch.a0_2;
import app.dispatch.b0_2;
import app.dispatch.d0_2;
import app.dispatch.n_2;
import app.dispatch.p_2;

import app.billing.b_2;
import app.billing.c_2;
import app.billing.d_2;
import app.billing.f_2;
import app.billing.g;
import app.billing.h_2;
import app.billing.i_2;
import app.billing.j_2;
import app.billing.k_2;
import app.billing.l_2;
import app.billing.m_2;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection
 * to it through BillingClient and caches temporary states/data if needed
 */
public final class BillingManager {

    /**
     * Log tag used when a purchase signature check throws.
     */
    private static final String TAG  = "BillingManager";

    // The fields below are also used as state by the layout dependency-graph methods of this class.
    public boolean connected;

    /**
     * Gates onPurchasesUpdated: preference flags are written there only when this is true. No
     * shown method sets it.
     */
    public boolean grantEntitlements;

    /**
     * In billing use, this accumulates verified purchases: processPurchases appends and never
     * clears it. collectChains clears it and reuses it as the list of runs, so the two roles
     * overwrite each other.
     */
    public ArrayList purchases;

    /**
     * Cached in-app product details, guarded by synchronizing on the list itself. collectChains
     * and computeWrapSize reuse it as the list of run groups.
     */
    public ArrayList mInappProducts;

    /**
     * Subscription product details list in billing use. measureWidget casts it to b_2 and uses it
     * as the shared measure record.
     */
    public Object mSubscriptionProducts;

    /**
     * The Activity for billing flows, broadcasts and preferences. measureWidget casts it to f1_2
     * to perform the measurement.
     */
    public Object activity;

    /**
     * Receives the verified purchases list from processPurchases. collectChains casts it to the
     * container whose runs it rebuilds.
     */
    public Object listener;

    // Billing client, connection, cached data
    public Object billingClient;

    /**
     * Creates the billing client with this object registered as its purchase listener. It then
     * asks the client to connect, handing it a PurchaseQueryTask to run through HubTaskClient.
     */
    public BillingManager(Activity activity, PurchaseUpdatesListener listener) {
        purchases = new ArrayList<>();
        new ArrayList<>();
        mInappProducts = new ArrayList<>();
        mSubscriptionProducts = new ArrayList<>();
        this.activity = activity;
        this.listener = listener;

        // The builder's three required inputs are filled in before the checks below, so only a
        // null activity can make them throw.
        tb.a_2 pendingPurchasesParams = new tb.a_2(14);
        p1.a_2 builder = new p1.a_2(activity);
        builder.a = pendingPurchasesParams;
        builder.d = true;
        builder.c = this;
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        // Whether the client is an a0_2 or a plain p1.b_2 depends only on builder.a(). Both are
        // then used through the p1.b_2 type.
        p1.b_2 client;
        if (builder.c != null) {
            tb.a_2 params = builder.a;
            BillingManager purchasesListener = builder.c;
            if (builder.a()) {
                client = new a0_2(params, activity, purchasesListener, builder);
            } else {
                client = new p1.b_2(params, activity, purchasesListener, builder);
            }
        } else {
            tb.a_2 params = builder.a;
            if (builder.a()) {
                client = new a0_2(params, activity, builder);
            } else {
                client = new p1.b_2(params, activity, builder);
            }
        }
        // Must be assigned before the connection request below, because callbacks reach the client
        // through this field.
        billingClient = client;

        // The connect call is made once from here. runWhenConnected queues later work through the
        // same e(...) method when not connected.
        PurchaseQueryTask queryTask = new PurchaseQueryTask(this, 0);
        client.e(new HubTaskClient(this, queryTask, 23, false));
    }

    /**
     * Returns the first cached details whose field c equals productId, or null when none match.
     * Any type other than "inapp", including null, searches the subscription list.
     */
    public static p1.k_2 getCachedProductDetails(BillingManager manager, String productId, String type) {
        List lists;
        if (TextUtils.equals(type, "inapp")) {
            lists = manager.mInappProducts;
        } else {
            lists = (ArrayList) manager.mSubscriptionProducts;
        }
        // Locks the same list object that updateCachedProductDetails locks, so a lookup never sees
        // a half-replaced list.
        synchronized (lists) {
            for (int i = 0; i < lists.size(); i++) {
                p1.k_2 details = (p1.k_2) lists.get(i);
                if (TextUtils.equals(productId, details.c)) {
                    return details;
                }
            }
            return null;
        }
    }

    /**
     * Builds single-product flow parameters from the details and launches the purchase flow on the
     * stored Activity. A non-zero result from the launch call triggers
     * sendPurchaseFailedBroadcast.
     */
    public static void launchBillingFlow(BillingManager manager, p1.k_2 details) {
        ArrayList a = new ArrayList<>();
        // The offer token from details.a() is set first. For "subs" products it is overwritten
        // below by the first entry of details.h.
        l2.d_2 paramsBuilder = new l2.d_2('\0', 19);
        paramsBuilder.k = details;
        if (details.a() != null) {
            String offerToken = details.a().b;
            if (offerToken != null) {
                paramsBuilder.l = offerToken;
            }
        }
        if (TextUtils.equals("subs", details.d)) {
            // 如果是订阅商品首先需要获取offerToken,这是订阅所必须的参数
            List d = details.h;
            // A subscription without offer entries cannot be bought. The failure broadcast is sent
            // and no flow starts. An entry with an empty token throws instead.
            if (d == null || d.isEmpty()) {
                manager.sendPurchaseFailedBroadcast();
                return;
            }
            String offerToken = ((p1.j_2) d.get(0)).a;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            paramsBuilder.l = offerToken;
        }
        if (paramsBuilder.k == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        // Exactly one parameter entry is added, so the empty-list and null checks below always
        // pass for this list.
        a.add(new p1.d_2(paramsBuilder)); // 将商品详情加入到一个参数列表中去
        ArrayList list = new ArrayList<>(a);

        if (list.isEmpty()) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        for (p1.d_2 productDetailsParams : (ArrayList<p1.d_2>) list) {
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        p1.e_2 build = new p1.e_2();
        // Flag computed from the first product's f() list: true when that list is non-empty.
        build.a = !((p1.d_2) list.get(0)).a.f().isEmpty();
        build.b = null;
        build.c = null;
        int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        // Sub-parameters are set with null fields and a zero mode before being attached to the
        // flow parameters.
        x_2 updateParams = new x_2(13, (byte) 0);
        updateParams.l_3 = null;
        updateParams.k = 0;
        updateParams.m = null;
        build.d = updateParams;
        build.f = new ArrayList<>();
        build.g = false;
        // The product list is copied into the library's own list type before launch.
        build.e = u_2.l(list);
        if (((p1.b_2) manager.billingClient).c((Activity) manager.activity, build).a != 0) {
            manager.sendPurchaseFailedBroadcast();
        }
    }

    /**
     * Requests details for one product of the given type. The result is delivered asynchronously
     * to a ProductDetailsCallback that carries this manager, the type and the id.
     */
    public static void queryProductDetails(BillingManager manager, String productId, String productType) {
        ArrayList a = new ArrayList<>();
        p_2 product = new p_2();
        product.b = productType;   // 商品的类型
        product.a = productId;    // 商品的ID
        // product.a() builds the immutable product entry. The fields a and b must be set before
        // this call.
        a.add(product.a());
        v0_2 paramsBuilder = new v0_2(15, false);
        paramsBuilder.C(a);
        s2 params = paramsBuilder.x();

        ((p1.b_2) manager.billingClient).d(params, new ProductDetailsCallback(manager, productType, productId));
    }

    /**
     * Replaces the whole cache for one type with the new list. An empty list empties the cache.
     * Types other than "inapp" go to the subscription cache.
     */
    public static void updateCachedProductDetails(BillingManager manager, String orderType, List productDetailsList) {
        List lists;
        if (TextUtils.equals(orderType, "inapp")) {
            lists = manager.mInappProducts;
        } else {
            lists = (ArrayList) manager.mSubscriptionProducts;
        }
        // Clearing and refilling under one lock keeps getCachedProductDetails from seeing a partly
        // filled list.
        synchronized (lists) {
            lists.clear();
            lists.addAll(productDetailsList);
        }
    }

    /**
     * Processes updated purchases and, when entitlements are granted, stores the purchased plans.
     */
    public static void onPurchasesUpdated(BillingManager manager, p1.f_2 result, List purchases) {
        // Runs only while a client exists and the result code is 0. Otherwise the update is
        // ignored.
        if (manager.billingClient != null && result.a == 0) {
            manager.processPurchases(result, purchases);
            // processPurchases has just appended the verified purchases to manager.purchases. The
            // loop below uses that list to skip anything that failed verification.
            if (manager.grantEntitlements) {
                final Activity activity = (Activity) manager.activity;
                if (activity != null) {
                    // Preferences are written for every matching purchase, and each one is written
                    // separately with apply(), so several plans can end up flagged at once.
                    for (int i = 0; i < purchases.size(); i++) {
                        n_2 purchase = (n_2) purchases.get(i);
                        if (!manager.purchases.contains(purchase)) {
                            continue;
                        }
                        // purchased and acknowledged
                        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && purchase.c.optBoolean("acknowledged", true)) {
                            // The product checks run in order and the first match wins. For
                            // example, a purchase matching "camera_x_pro_one_time_pay_key" sets
                            // both is_remove_ad and is_prime_month, and no other branch is tried.
                            if (purchase.b().contains("camera_x_pro_one_time_pay_key")){
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_remove_ad", true).apply();
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_prime_month", true).apply();
                            }else if(purchase.b().contains("camera_x_pro_subscription_yearly")) {
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_prime_month", true).apply();
                            }else if(purchase.b().contains("xcam_ai_weekly")) {
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_ai_prime_week", true).apply();
                                // The AI plans also record the order id, the plan key and
                                // purchase.c() through AiOrderInfo.
                                AiOrderInfo.set(purchase.c.optString("orderId"), "xcam_ai_weekly", purchase.c());
                            }else if(purchase.b().contains("xcam_ai_monthly")) {
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_ai_prime_month", true).apply();
                                AiOrderInfo.set(purchase.c.optString("orderId"), "xcam_ai_monthly", purchase.c());
                            }
                        }
                    }
                }
            }
        } else {
            int responseCode = result.a;
        }
    }

    /**
     * Recursive depth-first walk that puts every run reachable from anchor into one group. Each
     * visited run is marked by setting its c field, which stops revisits and guarantees
     * termination on cyclic links.
     */
    public void collectChain(f_2 anchor, int orientation, ArrayList list, k_2 chain) {
        // anchor.d is the run that owns this anchor. The grouping works on runs, not anchors.
        m_2 widget = anchor.d;

        if (widget.c == null) {
            // the widget is not in a chain yet - create the data structure.
            // traverse all its connections...
            v.d_2 container = (v.e_2) billingClient;
            // The root container's own horizontal and vertical runs are never added to a group.
            if (widget != container.d && widget != container.e) {
                // A group is created lazily from the first unvisited run, and that run becomes its
                // head (field a). Recursive calls pass the group along, so everything found later
                // joins it.
                if (chain == null) {
                    chain = new k_2();
                    chain.a = null;
                    chain.b = new ArrayList<>();
                    chain.a = widget;
                    list.add(chain);
                }
                // Marking happens before recursing. Without it, two anchors pointing at each other
                // would recurse forever.
                widget.c = chain;
                chain.b.add(widget);

                // traverse the start side
                f_2 start = widget.h;
                // The k lists of the start and end anchors hold nodes that depend on them. Only
                // entries that are anchors are followed.
                for (d_2 child : (ArrayList<d_2>) start.k) {
                    if (child instanceof f_2) {
                        collectChain((f_2) child, orientation, list, chain);
                    }
                }

                // traverse the end side
                f_2 end = widget.i;
                for (d_2 child : (ArrayList<d_2>) end.k) {
                    if (child instanceof f_2) {
                        collectChain((f_2) child, orientation, list, chain);
                    }
                }

                // In orientation 1, a run of type l_2 has a third anchor k whose dependents also
                // belong to the group.
                if (orientation == 1 && widget instanceof l_2) {
                    for (d_2 child : (ArrayList<d_2>) ((l_2) widget).k.k) {
                        if (child instanceof f_2) {
                            collectChain((f_2) child, orientation, list, chain);
                        }
                    }
                }

                // traverse the nodes the start and end sides depend on
                for (f_2 target : (ArrayList<f_2>) start.l) {
                    // The l lists hold the anchors this side depends on, so the walk covers both
                    // directions of each link.
                    collectChain(target, orientation, list, chain);
                }
                for (f_2 target : (ArrayList<f_2>) end.l) {
                    collectChain(target, orientation, list, chain);
                }
                // Same extra l_2 anchor, now followed through its targets.
                if (orientation == 1 && widget instanceof l_2) {
                    for (f_2 target : (ArrayList<f_2>) ((l_2) widget).k.l) {
                        collectChain(target, orientation, list, chain);
                    }
                }
            }
        }
    }

    // Logs the feature check and reports whether subscriptions are supported.
    public boolean isSubscriptionSupported() {
        // Each branch picks a fixed result object, logs it through the client, and reports success
        // only when its code is 0.
        p1.b_2 client = (p1.b_2) billingClient;
        p1.f_2 billingResult;
        // When client.G(s9_2.a) is false, the stored result d0_2.j is used. A non-zero code is
        // reported through u(2, 5, result); otherwise a code-5 entry is sent through A.
        if (!client.G(s9_2.a)) {
            // A Throwable while logging is swallowed after t_2.h, so logging can never change the
            // return value.
            billingResult = d0_2.j;
            if (billingResult.a != 0) {
                client.u(2, 5, billingResult);
            } else {
                try {
                    client.A(b0_2.c(5, r3_2.BROADCAST_ACTION_UNSPECIFIED));
                } catch (Throwable e) {
                    t_2.h("BillingClient");
                }
            }
        } else {
            // Otherwise the client flag k chooses between result d0_2.i and d0_2.l.
            if (client.k) {
                billingResult = d0_2.i;
            } else {
                billingResult = d0_2.l;
            }
            // A failed result builds a log entry carrying its code, debug message and the values
            // 9, 5 and 2, and passes it to z.
            if (billingResult.a != 0) {
                // Starts null, so if building the entry throws, z receives null.
                l3_2 failureLog = null;
                try {
                    k3_2 logBuilder = l3_2.t();
                    o3_2 resultBuilder = p3_2.r();
                    resultBuilder.e(billingResult.a);
                    String debugMessage = billingResult.c;
                    resultBuilder.c();
                    p3_2.t((p3_2) resultBuilder.k, debugMessage);
                    resultBuilder.d(9);
                    logBuilder.d(resultBuilder);
                    logBuilder.f(5);
                    d2_2 detailsBuilder = y3_2.q();
                    detailsBuilder.c();
                    y3_2.r((y3_2) detailsBuilder.k, 2);
                    y3_2 details = (y3_2) detailsBuilder.a();
                    logBuilder.c();
                    l3_2.y((l3_2) logBuilder.k, details);
                    failureLog = (l3_2) logBuilder.a();
                } catch (Exception e) {
                    t_2.h("BillingLogger");
                }
                // Called even when building the failure entry failed.
                client.z(failureLog);
            } else {
                // A successful result builds a smaller entry with the values 5 and 2 and passes it
                // to A. Build errors leave it null as well.
                n3_2 successLog = null;
                try {
                    d2_2 logBuilder = n3_2.r();
                    logBuilder.c();
                    n3_2.q((n3_2) logBuilder.k, 5);
                    d2_2 detailsBuilder = y3_2.q();
                    detailsBuilder.c();
                    y3_2.r((y3_2) detailsBuilder.k, 2);
                    y3_2 details = (y3_2) detailsBuilder.a();
                    logBuilder.c();
                    n3_2.u((n3_2) logBuilder.k, details);
                    successLog = (n3_2) logBuilder.a();
                } catch (Exception e) {
                    t_2.h("BillingLogger");
                }
                client.A(successLog);
            }
        }
        // True only for a zero response code.
        return billingResult.a == 0;
    }

    // Measures every widget of the container whose size can be resolved directly.
    public void measureWidgets(v.e_2 container) {
        // First measurement pass. Each widget is either measured now and flagged a = true, or has
        // a provisional size stored in its run's dimension field m, or is left for later passes.
        for (v.d_2 widget : (ArrayList<v.d_2>) container.d0) {
            int[] behaviors = widget.c0;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            // Widgets with V == 8 are flagged done without being measured.
            if (widget.V == 8) {
                widget.a = true;
                continue;
            }
            // A percent below 1.0 with behavior 3 switches the match mode to 2. For example, o =
            // 0.5 with horizontal 3 gives j = 2.
            float percentWidth = widget.o;
            if (percentWidth < 1.0F && horizontal == 3) {
                widget.j = 2;
            }
            float percentHeight = widget.r;
            if (percentHeight < 1.0F && vertical == 3) {
                widget.k = 2;
            }
            // A positive ratio makes the side with behavior 3 use match mode 3. When both sides
            // are 3, only a mode still at 0 is changed.
            float ratio = widget.L;
            int resolvedVertical = 1;
            if (ratio > 0.0F) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    widget.j = 3;
                } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    widget.k = 3;
                } else if (horizontal == 3 && vertical == 3) {
                    if (widget.j == 0) {
                        widget.j = 3;
                    }
                    if (widget.k == 0) {
                        widget.k = 3;
                    }
                }
            }
            // Behavior 3 in match mode 1 falls back to 2 unless both opposite anchors are
            // connected.
            v.c_2 horizontalEnd = widget.z;
            v.c_2 horizontalStart = widget.x;
            if (horizontal == 3 && widget.j == 1 && (horizontalStart.d == null || horizontalEnd.d == null)) {
                horizontal = 2;
            }
            v.c_2 verticalEnd = widget.A;
            v.c_2 verticalStart = widget.y;
            if (vertical == 3 && widget.k == 1 && (verticalStart.d == null || verticalEnd.d == null)) {
                vertical = 2;
            }
            // The behaviors and match modes are copied into the runs here, after the downgrades
            // above.
            m_2 horizontalRun = widget.d;
            horizontalRun.d = horizontal;
            int horizontalMatch = widget.j;
            horizontalRun.a = horizontalMatch;
            m_2 verticalRun = widget.e;
            verticalRun.d = vertical;
            int verticalMatch = widget.k;
            verticalRun.a = verticalMatch;
            // Both sides use only behaviors 1, 2 or 4, so the widget can be measured directly.
            if ((horizontal == 4 || horizontal == 1 || horizontal == 2) && (vertical == 4 || vertical == 1 || vertical == 2)) {
                int width = widget.l();
                // Behavior 4 takes the container size minus both margins, and it is then passed on
                // as behavior 1. For example, container width 300 with margins 10 and 20 gives
                // 270.
                if (horizontal == 4) {
                    width = container.l() - horizontalStart.e - horizontalEnd.e;
                    horizontal = 1;
                }
                int height = widget.i();
                // Vertical behavior 4 is passed as the default 1, with the same size subtraction
                // as the horizontal side.
                if (vertical == 4) {
                    height = container.i() - verticalStart.e - verticalEnd.e;
                } else {
                    resolvedVertical = vertical;
                }
                // The measured sizes are written into both dimension nodes, so later passes see
                // them as resolved.
                measureWidget(horizontal, width, resolvedVertical, height, widget);
                horizontalRun.e.d(widget.l());
                verticalRun.e.d(widget.i());
                widget.a = true;
                continue;
            }
            // The cases below handle one side with behavior 3 while the other side is 1 or 2.
            int[] containerBehaviors = container.c0;
            v.c_2[] anchors = widget.F;
            if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                // Ratio mode: the width is taken from the height. For example, height 100 with L =
                // 1.5 gives (int)(150 + 0.5) = 150. A vertical wrap measures once first so the
                // height is known.
                if (horizontalMatch == 3) {
                    if (vertical == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int height = widget.i();
                    measureWidget(1, (int) (height * widget.L + 0.5F), 1, height, widget);
                    horizontalRun.e.d(widget.l());
                    verticalRun.e.d(widget.i());
                    widget.a = true;
                    continue;
                }
                // Mode 1 only records a wrap width in m. The widget is not flagged done, so later
                // passes still size it.
                if (horizontalMatch == 1) {
                    measureWidget(2, 0, vertical, 0, widget);
                    horizontalRun.e.m = widget.l();
                    continue;
                }
                // Percent mode resolves only when the container's horizontal behavior is 1 or 4.
                // For example, o = 0.5 of width 400 gives 200. Otherwise the widget falls through
                // to the checks below.
                if (horizontalMatch == 2) {
                    int containerHorizontal = containerBehaviors[0];
                    if (containerHorizontal == 1 || containerHorizontal == 4) {
                        measureWidget(1, (int) (percentWidth * container.l() + 0.5F), vertical, widget.i(), widget);
                        horizontalRun.e.d(widget.l());
                        verticalRun.e.d(widget.i());
                        widget.a = true;
                        continue;
                    }
                } else if (anchors[0].d == null || anchors[1].d == null) {
                    measureWidget(2, 0, vertical, 0, widget);
                    horizontalRun.e.d(widget.l());
                    verticalRun.e.d(widget.i());
                    widget.a = true;
                    continue;
                }
            }
            // Mirror of the horizontal case for the height, using anchor slots 2 and 3.
            if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                if (verticalMatch == 3) {
                    if (horizontal == 2) {
                        measureWidget(2, 0, 2, 0, widget);
                    }
                    int width = widget.l();
                    float widgetRatio = widget.L;
                    // When M is -1 the ratio is inverted. For example, width 200 with L = 2 and M
                    // = -1 gives height (int)(200 × 0.5 + 0.5) = 100.
                    if (widget.M == -1) {
                        widgetRatio = 1.0F / widgetRatio;
                    }
                    measureWidget(1, width, 1, (int) (width * widgetRatio + 0.5F), widget);
                    horizontalRun.e.d(widget.l());
                    verticalRun.e.d(widget.i());
                    widget.a = true;
                    continue;
                }
                // Records a wrap height only, leaving the widget unresolved.
                if (verticalMatch == 1) {
                    measureWidget(horizontal, 0, 2, 0, widget);
                    verticalRun.e.m = widget.i();
                    continue;
                }
                // Percent height resolves only when the container's vertical behavior is 1 or 4.
                if (verticalMatch == 2) {
                    int containerVertical = containerBehaviors[1];
                    if (containerVertical == 1 || containerVertical == 4) {
                        measureWidget(horizontal, widget.l(), 1, (int) (percentHeight * container.i() + 0.5F), widget);
                        horizontalRun.e.d(widget.l());
                        verticalRun.e.d(widget.i());
                        widget.a = true;
                        continue;
                    }
                } else if (anchors[2].d == null || anchors[3].d == null) {
                    measureWidget(2, 0, vertical, 0, widget);
                    horizontalRun.e.d(widget.l());
                    verticalRun.e.d(widget.i());
                    widget.a = true;
                    continue;
                }
            }
            // Both sides are behavior 3.
            if (horizontal == 3 && vertical == 3) {
                // If neither side is in mode 1, only the case where both sides are in mode 2 is
                // measured, and only when the container's behaviors in both directions are 1.
                if (horizontalMatch != 1 && verticalMatch != 1) {
                    if (verticalMatch == 2 && horizontalMatch == 2) {
                        int containerHorizontal = containerBehaviors[0];
                        if (containerHorizontal != 1 && containerHorizontal != 1) {
                            continue;
                        }
                        int containerVertical = containerBehaviors[1];
                        if (containerVertical != 1 && containerVertical != 1) {
                            continue;
                        }
                        // Both percentages are applied to the container size. For example, 0.5 ×
                        // 400 and 0.25 × 800 give 200 × 200.
                        measureWidget(1, (int) (percentWidth * container.l() + 0.5F), 1, (int) (percentHeight * container.i() + 0.5F), widget);
                        horizontalRun.e.d(widget.l());
                        verticalRun.e.d(widget.i());
                        widget.a = true;
                    }
                    continue;
                }
                // If either side is in mode 1, the widget is measured with behavior 2 on both
                // sides and the results are kept only as provisional sizes.
                measureWidget(2, 0, 2, 0, widget);
                horizontalRun.e.m = widget.l();
                verticalRun.e.m = widget.i();
            }
        }
    }

    // Rebuilds the runs of the container and groups them.
    public void collectChains() {
        // Rebuilds the graph from scratch. The runs list is the purchases field, so any purchases
        // stored there are discarded.
        ArrayList runs = this.purchases;
        runs.clear();
        // Both listener and billingClient are cast to containers. The runs come from listener, the
        // groups from billingClient.
        v.e_2 container = (v.e_2) listener;
        container.d.f();
        l_2 verticalRun = container.e;
        verticalRun.f();
        runs.add(container.d);
        runs.add(verticalRun);
        HashSet chainRuns = null;
        // Every widget contributes a horizontal and a vertical run, a chain run, or both. Widgets
        // of type v.h_2 instead contribute a single h_2 run.
        for (v.d_2 widget : (ArrayList<v.d_2>) container.d0) {
            // For an h_2 run, the widget's own runs are reset but not added, and the run copies h0
            // into f.
            if (widget instanceof v.h_2) {
                m_2 run = new h_2(widget);
                widget.d.f();
                widget.e.f();
                run.f = ((v.h_2) widget).h0;
                runs.add(run);
                continue;
            }
            // When q() is true, the widget's horizontal work goes into a c_2 created once and
            // cached in widget.b.
            if (widget.q()) {
                if (widget.b == null) {
                    widget.b = new c_2(widget, 0);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                // Several widgets may share one chain run, and the set keeps each chain run only
                // once.
                chainRuns.add(widget.b);
            } else {
                runs.add(widget.d);
            }
            // Vertical counterpart, using r(), widget.c and orientation 1.
            if (widget.r()) {
                if (widget.c == null) {
                    widget.c = new c_2(widget, 1);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.c);
            } else {
                runs.add(widget.e);
            }
            // v.i_2 widgets add one more run of type i_2.
            if (widget instanceof v.i_2) {
                runs.add(new i_2(widget));
            }
        }
        // Chain runs are appended after all per-widget runs, in hash-set order.
        if (chainRuns != null) {
            runs.addAll(chainRuns);
        }
        // Every run is reset with f() before any run's d() is called, so no d() sees stale state
        // from another run.
        for (m_2 run : (ArrayList<m_2>) runs) {
            run.f();
        }
        // The container's own runs are reset but not processed with d().
        for (m_2 run : (ArrayList<m_2>) runs) {
            if (run.b == container) {
                continue;
            }
            run.d();
        }
        // Groups are rebuilt in mInappProducts, which discards any cached in-app product details.
        ArrayList groups = mInappProducts;
        groups.clear();
        v.d_2 root = (v.e_2) billingClient;
        // Horizontal groups are collected first, then vertical. Runs already marked by the first
        // call are not grouped again.
        collectConnected(root.d, 0, groups);
        collectConnected(root.e, 1, groups);
        // Also clears the billing connected flag, so runWhenConnected will queue its next task.
        connected = false;
    }

    // Returns the largest size needed by the groups of the given orientation.
    public int computeWrapSize(v.e_2 container, int orientation) {
        // Reads the groups built by collectChains. It returns 0 when there are none.
        ArrayList groups = mInappProducts;
        int size = groups.size();
        long wrapSize = 0L;
        // The result is the largest group size, computed in long and cast to int on return.
        for (int index = 0; index < size; index++) {
            m_2 firstRun = ((k_2) groups.get(index)).a;
            long groupSize;
            // Groups of the other orientation count as 0. A c_2 head is matched by its field f;
            // any other head must be j_2 for orientation 0 or l_2 for orientation 1.
            if (firstRun instanceof c_2 ? ((c_2) firstRun).f != orientation : orientation == 0 ? !(firstRun instanceof j_2) : !(firstRun instanceof l_2)) {
                groupSize = 0L;
            } else {
                // The container's start and end anchors for this orientation, used to test whether
                // the head run is pinned to them.
                f_2 containerStart = (orientation == 0 ? container.d : container.e).h;
                f_2 containerEnd = (orientation == 0 ? container.d : container.e).i;
                // The head's start side is pinned when its l list contains the container start;
                // the end side works the same way.
                boolean startConnected = firstRun.h.l.contains(containerStart);
                f_2 end = firstRun.i;
                boolean endConnected = end.l.contains(containerEnd);
                long runSize = firstRun.j();
                f_2 start = firstRun.h;
                // Pinned on both sides: the gaps before and after the run are weighted by the
                // widget's bias S (orientation 0) or T (orientation 1).
                if (startConnected && endConnected) {
                    // k_2.b and k_2.a return the furthest offset reached through the start and end
                    // anchors.
                    long maxStart = k_2.b(start, 0L);
                    long minEnd = k_2.a(end, 0L);
                    long startGap = maxStart - runSize;
                    int endMargin = end.f;
                    // The margin is added only when the start gap is at least minus the end
                    // margin. The end gap gets the matching treatment.
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endOffset = -minEnd - runSize;
                    long startMargin = start.f;
                    long endGap = endOffset - startMargin;
                    if (endGap >= startMargin) {
                        endGap -= startMargin;
                    }
                    // The head run's widget supplies the bias.
                    v.d_2 widget = firstRun.b;
                    float bias;
                    if (orientation == 0) {
                        bias = widget.S;
                    } else if (orientation == 1) {
                        bias = widget.T;
                    } else {
                        bias = -1.0F;
                    }
                    // A bias of 0 or less gives total 0. For example, startGap 40, endGap 60 and
                    // bias 0.5 give 40/0.5 + 60/0.5 = 200.
                    float total = bias > 0.0F ? (long) (startGap / (1.0F - bias) + endGap / bias) : 0L;
                    long startPart = (long) (total * bias + 0.5F);
                    long spanned = startPart + runSize + (long) n6.a_2.a(1.0F, bias, total, 0.5F);
                    // Adds the start offset and subtracts the end offset.
                    groupSize = start.f + spanned - end.f;
                } else if (startConnected) {
                    // Pinned only at the start: the larger of the propagated start offset and
                    // margin plus run size. For example, margin 8 and size 100 give at least 108.
                    groupSize = Math.max(k_2.b(start, start.f), start.f + runSize);
                } else if (endConnected) {
                    // Pinned only at the end: the same calculation with the end offset negated.
                    groupSize = Math.max(-k_2.a(end, end.f), -end.f + runSize);
                } else {
                    // Not pinned: the run size plus the start offset minus the end offset. For
                    // example, 100 + 8 - (-8) = 116.
                    long startOffset = start.f;
                    groupSize = firstRun.j() + startOffset - end.f;
                }
            }
            // Keeps the maximum over all groups.
            wrapSize = Math.max(wrapSize, groupSize);
        }
        return (int) wrapSize;
    }

    /**
     * Ends the client only if it exists and z is set or I() is true, then drops the reference.
     * onPurchasesUpdated and processPurchases check for null and skip their client work
     * afterwards.
     */
    public void disconnectBillingClient() {
        p1.b_2 ac = (p1.b_2) billingClient;
        if (ac != null && (ac.z || ac.I())) {
            ((p1.b_2) billingClient).b();
            billingClient = null;
        }
    }

    /**
     * Seeds grouping from the dependents of a root run. Each dependent starts with a null group,
     * so each unvisited one opens a new group.
     */
    public void collectConnected(m_2 run, int orientation, ArrayList chains) {
        // A dependent that is a run is entered through its start anchor h; a dependent on the end
        // side is entered through its end anchor i.
        for (d_2 widget : (ArrayList<d_2>) run.h.k) {
            if (widget instanceof f_2) {
                f_2 anchor = (f_2) widget;
                collectChain(anchor, orientation, chains, null);
            } else if (widget instanceof m_2) {
                m_2 w = (m_2) widget;
                collectChain(w.h, orientation, chains, null);
            }
        }
        for (d_2 widget : (ArrayList<d_2>) run.i.k) {
            if (widget instanceof f_2) {
                f_2 anchor = (f_2) widget;
                collectChain(anchor, orientation, chains, null);
            } else if (widget instanceof m_2) {
                m_2 w = (m_2) widget;
                collectChain(w.i, orientation, chains, null);
            }
        }
        // In orientation 1 the run is cast to l_2, and its extra anchor's anchor dependents are
        // also seeded.
        if (orientation == 1) {
            for (d_2 widget : (ArrayList<d_2>) ((l_2) run).k.k) {
                if (widget instanceof f_2) {
                    f_2 anchor = (f_2) widget;
                    collectChain(anchor, orientation, chains, null);
                }
            }
        }
    }

    /**
     * Runs the product query at once when connected is true. Otherwise it hands the task to the
     * client's e method, the same way the constructor does.
     */
    public void runWhenConnected(String productId, String productType) {
        ProductQueryTask task = new ProductQueryTask(this, productId, productType);
        if (connected) {
            task.run();
        } else {
            ((p1.b_2) billingClient).e(new HubTaskClient(this, task, 23, false));
        }
    }

    /**
     * Shares one measure record across all calls, so each call's results must be read before the
     * next call overwrites them.
     */
    public void measureWidget(int horizontalBehavior, int width, int verticalBehavior, int height, v.d_2 widget) {
        // Inputs are behavior and size for each side; the measurer fills the result fields e, f, g
        // and h.
        b_2 measure = (b_2) this.mSubscriptionProducts;
        measure.a = horizontalBehavior;
        measure.b = verticalBehavior;
        measure.c = width;
        measure.d = height;
        ((f1_2) activity).a(widget, measure);
        // The results e and f are applied to the widget through y and v.
        widget.y(measure.e);
        widget.v(measure.f);
        widget.w = measure.h;
        // P receives result g, and w ends up true exactly when g is positive. The value h written
        // just above is replaced.
        widget.w = (widget.P = measure.g) > 0;
    }

    // Measures the widgets whose dimensions are already resolved.
    public void measureKnownDimensions() {
        // Later pass for widgets not yet flagged. Only widgets with at least one resolved
        // dimension node are measured.
        for (v.d_2 widget : (ArrayList<v.d_2>) ((v.e_2) billingClient).d0) {
            // Widgets already marked by measureWidgets or an earlier run of this pass are skipped.
            if (widget.a) {
                continue;
            }
            int[] behaviors = widget.c0;
            int verticalWrap = 0;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            int horizontalMatch = widget.j;
            int verticalMatch = widget.k;
            // A side counts as wrapping for behavior 2, or for behavior 3 in match mode 1. For
            // example, horizontal 3 with j = 1 gives 1.
            int horizontalWrap = horizontal != 2 && (horizontal != 3 || horizontalMatch != 1) ? 0 : 1;
            // The vertical side uses the same rule.
            if (vertical == 2 || vertical == 3 && verticalMatch == 1) {
                verticalWrap = 1;
            }
            m_2 horizontalRun = widget.d;
            f_2 horizontalDimension = horizontalRun.e;
            boolean horizontalResolved = horizontalDimension.j;
            l_2 verticalRun = widget.e;
            f_2 verticalDimension = verticalRun.e;
            boolean verticalResolved = verticalDimension.j;
            // Both dimension nodes are resolved (j set), so their values g are used as exact sizes
            // and the widget is done.
            if (horizontalResolved && verticalResolved) {
                measureWidget(1, horizontalDimension.g, 1, verticalDimension.g, widget);
                widget.a = true;
            } else if (horizontalResolved && verticalWrap != 0) {
                measureWidget(1, horizontalDimension.g, 2, verticalDimension.g, widget);
                if (vertical == 3) {
                    verticalRun.e.m = widget.i();
                } else {
                    verticalRun.e.d(widget.i());
                    widget.a = true;
                }
            } else if (verticalResolved && horizontalWrap != 0) {
                // Mirror case with the height known and the width wrapping.
                measureWidget(2, horizontalDimension.g, 1, verticalDimension.g, widget);
                if (horizontal == 3) {
                    horizontalRun.e.m = widget.l();
                } else {
                    horizontalRun.e.d(widget.l());
                    widget.a = true;
                }
            }
            // Only widgets finished in this pass, or earlier, pass their P value to the vertical
            // run's baseline node, if it has one.
            if (widget.a) {
                g baseline = verticalRun.l;
                if (baseline != null) {
                    baseline.d(widget.P);
                }
            }
        }
    }

    /**
     * Verifies the purchases, acknowledges purchased ones that are not acknowledged yet and
     * passes the valid ones to the listener. If the item is already owned, the selected plan
     * is stored as purchased.
     */
    public void processPurchases(p1.f_2 billingResult, List purchases) {
        // Handles code 0 and code 7. Any other code does nothing here and skips the listener.
        int rc = billingResult.a;
        if (rc == 0) {
            // Valid purchases are appended to the shared purchases field, which is not cleared
            // first, so the listener receives every purchase kept so far.
            ArrayList validPurchases = this.purchases;

            // A null list still reaches the listener call below, with whatever was stored before.
            if (purchases!=null) {
                for (n_2 purchase : (List<n_2>) purchases) {
                    String purchaseData = purchase.a;
                    String dataSignature = purchase.b;
                    boolean isFromPlay;
                    try {
                        // The signature check receives the raw purchase data and signature. An
                        // IOException is logged and treated as a failed check.
                        isFromPlay = PurchaseVerifier.verifyPurchase(purchaseData, dataSignature);
                    } catch (IOException e) {
                        Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
                        isFromPlay = false;
                    }
                    // Purchases that fail the check are left out of the list and are not
                    // acknowledged.
                    if (!isFromPlay) {
                        purchase.toString();
                        continue;
                    }

                    // The state and acknowledged fields are read from the parsed JSON, with
                    // defaults 1 and true when they are missing.
                    JSONObject json = purchase.c;
                    // acknowledge purchased items that are not acknowledged yet
                    if ((json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !json.optBoolean("acknowledged", true)) {
                        String c = purchase.c();
                        // A null token throws out of the loop, so the listener is not called for
                        // this batch.
                        if (c == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        // The acknowledgement parameters carry only the purchase token.
                        hb.f_2 f = new hb.f_2();
                        f.j = c;
                        p1.b_2 ac = (p1.b_2) billingClient;
                        // The acknowledgement is skipped if the client was already disconnected,
                        // but the purchase is still passed on.
                        if (ac != null){
                            ac.a(f, new OptionalModuleUtils(24));
                        }
                    }

                    purchase.toString();
                    // Purchases are kept even when an acknowledgement is only requested, not yet
                    // confirmed.
                    validPurchases.add(purchase);
                }
            }
            ((PurchaseUpdatesListener) this.listener).onPurchasesUpdated(validPurchases);
        } else if (rc != 1 && rc == 7) {
            // item already owned: store the plan the user selected as purchased
            final Activity activity = (Activity) this.activity;
            // With no Activity, the application context's default preferences are used instead.
            // The flags written are the same either way.
            if (activity == null) {
                // is_select_one_time_pay selects is_remove_ad over is_prime_month.
                // IS_SELECT_WEEK_PAY selects the weekly AI flag over the monthly one. Exactly one
                // flag from each pair is set to true.
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).getBoolean("is_select_one_time_pay", false)) {
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).edit().putBoolean("is_remove_ad", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).edit().putBoolean("is_prime_month", true).apply();
                }
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).getBoolean("IS_SELECT_WEEK_PAY", false)) {
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).edit().putBoolean("is_ai_prime_week", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).edit().putBoolean("is_ai_prime_month", true).apply();
                }
            }else {
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_select_one_time_pay", false)) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_remove_ad", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_prime_month", true).apply();
                }
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IS_SELECT_WEEK_PAY", false)) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_ai_prime_week", true).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_ai_prime_month", true).apply();
                }
            }
        }
    }

    /**
     * Tells the app's own receivers that a purchase could not start or failed to launch. Nothing
     * is sent without an Activity.
     */
    public void sendPurchaseFailedBroadcast() {
        final Activity activity = (Activity) this.activity;
        if (activity == null) {
            return;
        }
        // setPackage limits delivery to this app's package.
        Intent intent = new Intent("receive_prime_failed").setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    /**
     * Leaves every field null or false. Billing calls then fail on the null client, and graph
     * methods need the fields set to the types they cast to.
     */
    public BillingManager() {}
}
