/*
 * Holds several unrelated roles in one class, chosen by kind, with the untyped fields primary and
 * secondary holding the state for each role. With kind 21, the base URL and an HMAC key sign POST
 * and GET requests for a hub server; each request carries a signature, a timestamp and a nonce
 * header. Kinds 18 and 19 read an upload-address reply and PUT a local JPEG to the address it
 * names. Other roles forward media events through resolvePeriod to a handler, track billing setup,
 * fail pending results held in weak maps, and keep class registries. They also parse
 * constraint-set XML, discover registrars from service metadata and build a name=value description
 * for toString. Each method casts primary and secondary to its role's types, so an instance must
 * come from the constructor that matches the methods called on it.
 */
package emoji;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.widget.EditText;

import availability.ApiAvailability;

import beauty.BeautyItemListener;

import app.billing.BillingManager;

import com.bumptech.glide.util.MultiClassKey;

import app.collections.ArrayMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2;

import components.RegistrarDiscovery;

import constraint.ConstraintEntry;
import constraint.ConstraintGroup;
import constraint.CustomAttributeParser;

import decoders.ClassPairEntry;

import dispatch.ConnectionListener;
import app.dispatch.Subscriber;

import errors.StatusException;

import events.StateEventRunnable;

import handler.LooperEventHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import hub.TaskRef;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import media.ConcealAnimationListener;
import media.FaceDetectTask;
import media.LoadInfo;
import media.MediaPeriodId;
import media.SeekBarListener;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import app.permission.PermissionChecker;

import app.photo.ActionRunnable;

import player.LoadEventRunnable;
import player.PeriodEventRunnable;
import player.PlayerDefaults;
import player.SourceHolder;

import app.purchase.ProductQueryTask;

import app.profileinstaller.ProfileInstallerAdapter;

import registrar.RegistrarProvider;


import session.SessionEventListener;

import shape.EventHandlerOwner;
import app.shape.MultiProvider;

import signing.SignatureText;

import app.splash.DispatchRunnable;

import app.task.Task;
import app.task.TaskCompletionListener;
import app.task.TaskCompletionSource;

import app.ai.enhance.ClothTabClickListener;
import app.ai.enhance.ReportHelper;
import app.ai.enhance.SwapFaceUploadTask;

import util.Checks;

/**
 * Implements five callback interfaces at once. Each callback assumes primary and secondary were
 * filled for its own role, and a mismatch fails with ClassCastException at the cast.
 */
public final class HubTaskClient implements TaskCompletionListener, SeekBarListener, SessionEventListener, Callback, ConnectionListener {
    /**
     * Selects the branch taken in onResponse, onFailure and toString, and the container types made
     * by the int-only constructor.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Installs the shared editable factory on the EditText, with an EditTextWatcher kept in secondary
     * as its text watcher.
     */
    public HubTaskClient(EditText editText) {
        // Kind 0 keeps the EditText in primary and its watcher in secondary, and the watcher is
        // attached before the factory is swapped.
        this.kind = 0;
        this.primary = editText;
        EditTextWatcher textWatcher = new EditTextWatcher(editText);
        this.secondary = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // Double-checked lazy creation of the one shared factory: the second null test inside the
        // lock stops two racing threads from each installing their own.
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        // Loads the platform class by name without initializing it. If the lookup
                        // throws, watcherClass keeps its previous value and the factory is still
                        // published.
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every EditText built this way shares the same factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * Only kind is set here; primary and secondary stay null until assigned later.
     */
    public HubTaskClient(int i10, boolean z9) {
        this.kind = i10;
    }

    /**
     * Stores the first argument in primary and the last in secondary, which is the reverse of the
     * two constructors below.
     */
    public HubTaskClient(Object obj, int i10, Object obj2) {
        this.kind = i10;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The first object goes to secondary and the second to primary; the boolean is ignored.
     */
    public HubTaskClient(Object obj, Object obj2, int i10, boolean z9) {
        this.kind = i10;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Same placement as the constructor above; the third object is ignored.
     */
    public HubTaskClient(Object obj, Object obj2, Object obj3, int i10) {
        this.kind = i10;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Kind 10 pairs a SparseIntArray with the availability singleton. Kind 13 pairs an
     * AtomicReference with the ArrayMap that putClassList locks. Kind 14 pairs the ordered name
     * list with the map used by listFor and findResourceClasses.
     */
    public HubTaskClient(int i10) {
        this.kind = i10;
        if (i10 == 10) {
            ApiAvailability apiAvailability = ApiAvailability.instance;
            this.primary = new SparseIntArray();
            this.secondary = apiAvailability;
        } else if (i10 == 13) {
            this.primary = new AtomicReference();
            this.secondary = new ArrayMap();
        } else if (i10 != 14) {
            this.primary = Collections.synchronizedMap(new WeakHashMap());
            this.secondary = Collections.synchronizedMap(new WeakHashMap());
        } else {
            this.primary = new ArrayList();
            this.secondary = new HashMap();
        }
    }

    /**
     * Kind 9: secondary is the described object, whose simple class name heads toString, and
     * primary collects the name=value strings from addField.
     */
    public HubTaskClient(Object obj) {
        this.kind = 9;
        // The object is checked before storing because toString later calls getClass on it.
        Checks.checkNotNull(obj);
        this.secondary = obj;
        this.primary = new ArrayList();
    }

    public HubTaskClient(String str, byte[] bArr) {
        // Kind 21: primary becomes the base URL that request paths are appended to, and secondary
        // the HMAC key.
        this.kind = 21;
        // The system property camerax.ai.server, when set, replaces the base URL (a local server).
        this.primary = System.getProperty("camerax.ai.server", str);
        // The key is cloned, so later writes to the caller's array do not change future
        // signatures.
        this.secondary = bArr.clone();
    }

    /**
     * Signs the UTF-8 bytes of the text and returns lowercase hex, two characters per MAC byte, so
     * 64 characters for HmacSHA256. Any exception from key setup or MAC lookup is rethrown
     * unchecked.
     */
    public static String hmacSha256(String str, byte[] bArr) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKeySpec);
            byte[] doFinal = mac.doFinal(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb2 = new StringBuilder();
            for (byte b10 : doFinal) {
                // Masking with 255 keeps the byte unsigned: byte -85 becomes 171 and prints as
                // "ab" instead of a sign-extended "ffffffab".
                sb2.append(String.format("%02x", Integer.valueOf(b10 & 255)));
            }
            return sb2.toString();
        } catch (Exception e10) {
            throw new RuntimeException("Failed to compute HMAC", e10);
        }
    }

    /**
     * Builds a new nonce from 16 random bytes, giving 32 hex characters per call, and uses a fresh
     * SecureRandom each time.
     */
    public static String newNonce() {
        byte[] bArr = new byte[16];
        new SecureRandom().nextBytes(bArr);
        StringBuilder sb2 = new StringBuilder();
        for (int i10 = 0; i10 < 16; i10++) {
            // Uses the same masking as hmacSha256, so each byte yields exactly two hex digits.
            sb2.append(String.format("%02x", Integer.valueOf(bArr[i10] & 255)));
        }
        return sb2.toString();
    }

    public static String timestamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // Forcing UTC makes the literal trailing Z true for the printed time.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date());
    }

    @Override
    public void onMediaDataChanged(int i10, MediaPeriodId periodId, FaceDetectTask faceDetectTask) {
        // Every media callback follows this pattern: resolvePeriod maps the child index and
        // period, a null result drops the event, and the runnable is posted to the owner's handler
        // so listeners run on that handler's looper.
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new ActionRunnable(this, q10, faceDetectTask, 6));
        }
    }

    /** The client of the picture uploads: the address request and the upload itself. */
    public static final OkHttpClient uploadClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).build();

    /** The signed call that asks the AI server where to upload the JPEG picture at path. */
    public Call uploadAddressCall(String path) throws org.json.JSONException {
        // Only the last path segment is sent, so "/data/x/pic.jpg" gives fileName "pic.jpg"; the
        // content type is fixed whatever the file holds.
        JSONObject body = new JSONObject();
        body.put("fileName", new File(path).getName());
        body.put("contentType", "image/jpeg");
        String json = body.toString();
        // The same JSON string is used as the request body and as the signed text, so the body and
        // the signature agree.
        return uploadClient.newCall(buildSignedPost(RequestBody.create(json, ReportHelper.mediaType), json));
    }

    /**
     * Posts to the base URL exactly as stored, with no path appended, unlike buildTaskRequest. The
     * nonce and timestamp are computed once so the signed values match the headers that carry
     * them.
     */
    public Request buildSignedPost(RequestBody httpBody, String str) {
        String o10 = newNonce();
        String t10 = timestamp();
        String h10 = hmacSha256(SignatureText.withBody(t10, o10, str), (byte[]) this.secondary);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("POST", httpBody);
        requestBuilder.url((String) this.primary);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("X-Signature", h10);
        requestBuilder.addHeader("X-Timestamp", t10);
        requestBuilder.addHeader("X-Nonce", o10);
        return requestBuilder.build();
    }

    @Override
    public void onKeysRestored(int i10, MediaPeriodId periodId) {
        // Uses the same event forwarding as onMediaDataChanged; the last runnable argument selects
        // which period event is delivered.
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new PeriodEventRunnable(this, q10, 1));
        }
    }

    /**
     * Builds a signed GET, since OkHttp's builder defaults to GET when no method is set. The path
     * is appended to the base URL with no separator added, so a path like
     * "api/client/hub/tasks/..." relies on the base's trailing characters.
     */
    public Request buildSignedGet(String str) {
        MediaType mediaType = ReportHelper.mediaType;
        // Remember the task and request ids of a polled hub task URL
        if (!TextUtils.isEmpty(str) && str.contains("api/client/hub/tasks/")) {
            String taskId = ReportHelper.extractParam(str, "taskId");
            String requestId = ReportHelper.extractParam(str, "requestId");
            if (!TextUtils.isEmpty(taskId) || !TextUtils.isEmpty(requestId)) {
                // The shared lock guards ReportHelper.current, which is created on first use. Each
                // id is overwritten only by a non-empty value, so a URL with only requestId keeps
                // the earlier taskId.
                synchronized (ReportHelper.lock) {
                    if (ReportHelper.current == null) {
                        ReportHelper.current = new TaskRef();
                        System.currentTimeMillis();
                    }
                    if (!TextUtils.isEmpty(taskId)) {
                        ReportHelper.current.taskId = taskId;
                    }
                    if (!TextUtils.isEmpty(requestId)) {
                        ReportHelper.current.requestId = requestId;
                    }
                }
            }
        }
        String o10 = newNonce();
        String t10 = timestamp();
        // With no body, the signature covers just the timestamp and nonce.
        String h10 = hmacSha256(SignatureText.withoutBody(t10, o10), (byte[]) this.secondary);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(((String) this.primary) + str);
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("X-Signature", h10);
        requestBuilder.addHeader("X-Timestamp", t10);
        requestBuilder.addHeader("X-Nonce", o10);
        return requestBuilder.build();
    }

    private final void ignoreFailure(Call httpCallHelper, IOException iOException) {
    }

    private final void ignoreUploadFailure(Call httpCallHelper, IOException iOException) {
    }

    /**
     * Reads one ConstraintSet element. The first attribute named id gives the key, the nested
     * Constraint elements are parsed into a ConstraintGroup, and the group is stored in the
     * SparseArray in secondary under that key. If there is no id attribute, nothing is stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintGroup constraintGroup = new ConstraintGroup();
        int attributeCount = xmlResourceParser.getAttributeCount();
        int i12 = 0;
        while (i12 < attributeCount) {
            if (!"id".equals(xmlResourceParser.getAttributeName(i12))) {
                i12++;
                continue;
            }
            String attributeValue = xmlResourceParser.getAttributeValue(i12);
            // A value with a slash is looked up by the name after the first slash, so
            // "@+id/header" looks up "header" in the app's own package.
            int i11 = attributeValue.contains("/") ? context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName()) : -1;
            if (i11 == -1) {
                // Without a slash, the first character is dropped and the rest parsed as a number,
                // so "@42" gives 42. Non-numeric text throws NumberFormatException, and a
                // one-character value only logs and leaves -1.
                if (attributeValue.length() > 1) {
                    i11 = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                // Starts from the parser's current event and advances until END_DOCUMENT (1) or
                // the closing ConstraintSet tag; 0, 2 and 3 are START_DOCUMENT, START_TAG and
                // END_TAG.
                int eventType = xmlResourceParser.getEventType();
                ConstraintEntry c2 = null;
                while (true) {
                    if (eventType == 1) {
                        break;
                    }
                    if (eventType != 0) {
                        if (eventType == 2) {
                            // Defaults to 1 so that Guideline, which has no assignment in its
                            // case, keeps code 1. Unknown tags map to -1, which the second switch
                            // ignores.
                            int i10 = 1;
                            String name = xmlResourceParser.getName();
                            switch (name) {
                                case "Barrier":
                                    i10 = 2;
                                    break;
                                case "CustomAttribute":
                                    i10 = 7;
                                    break;
                                case "Constraint":
                                    i10 = 0;
                                    break;
                                case "Guideline":
                                    break;
                                case "Layout":
                                    i10 = 5;
                                    break;
                                case "Motion":
                                    i10 = 6;
                                    break;
                                case "PropertySet":
                                    i10 = 3;
                                    break;
                                case "Transform":
                                    i10 = 4;
                                    break;
                                default:
                                    i10 = -1;
                                    break;
                            }
                            switch (i10) {
                                case 0:
                                    // Constraint, Guideline and Barrier each open a new entry from
                                    // the tag's attributes. Guideline and Barrier then mark the
                                    // entry's layout.
                                    c2 = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 1:
                                    c2 = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    c2.layout.isGuideline = true;
                                    break;
                                case 2:
                                    c2 = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser));
                                    c2.layout.helperType = 1;
                                    break;
                                case 3:
                                    // PropertySet, Transform, Layout, Motion and CustomAttribute
                                    // fill the open entry, and they throw when they appear outside
                                    // one.
                                    if (c2 == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    c2.propertySet.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 4:
                                    if (c2 == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    c2.transform.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 5:
                                    if (c2 == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    c2.layout.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 6:
                                    if (c2 == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    c2.motion.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                case 7:
                                    if (c2 != null) {
                                        CustomAttributeParser.parse(context, xmlResourceParser, c2.customAttributes);
                                        break;
                                    } else {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                            }
                        } else if (eventType == 3) {
                            String name2 = xmlResourceParser.getName();
                            if ("ConstraintSet".equals(name2)) {
                                break;
                            } else if (name2.equalsIgnoreCase("Constraint")) {
                                constraintGroup.entries.put(c2.viewId, c2);
                                c2 = null;
                            }
                        }
                    } else {
                        xmlResourceParser.getName();
                    }
                    eventType = xmlResourceParser.next();
                }
            } catch (XmlPullParserException e10) {
                // On a parse or IO error the trace is printed and the loop ends, but the group is
                // still stored with the entries read so far.
                e10.printStackTrace();
            } catch (IOException e11) {
                e11.printStackTrace();
            }
            ((SparseArray) this.secondary).put(i11, constraintGroup);
            // Stops the attribute scan, so only the first id attribute is used.
            break;
        }
    }

    public void putClassList(Class cls, Class cls2, Class cls3, List list) {
        // Locks on the map itself, so concurrent registrations into the shared ArrayMap do not
        // interleave.
        synchronized (((ArrayMap) this.secondary)) {
            ((ArrayMap) this.secondary).put(new MultiClassKey(cls, cls2, cls3), list);
        }
    }

    /**
     * Fails pending results and task sources held in the two weak maps. When z9 is true every
     * entry fails; otherwise only entries whose Boolean value is true. For example, {r1: true, r2:
     * false} with z9 false fails r1 only.
     */
    public void failPending(boolean z9, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        // Each map is copied under its own lock, and the failures run on the copies outside the
        // locks. Completion callbacks such as onComplete can then remove entries without hitting
        // ConcurrentModificationException.
        synchronized (((Map) this.primary)) {
            hashMap = new HashMap((Map) this.primary);
        }
        synchronized (((Map) this.secondary)) {
            hashMap2 = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z9 || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            // A task source gets a StatusException that wraps the same status the pending results
            // receive.
            if (z9 || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).setException(new StatusException(status));
            }
        }
    }

    @Override
    public void onLoadCompleted(int i10, MediaPeriodId periodId, LoadInfo loadInfo, FaceDetectTask faceDetectTask) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new LoadEventRunnable(this, q10, loadInfo, faceDetectTask, 1));
        }
    }

    @Override
    public void onComplete(Task task) {
        // Here secondary is another instance whose secondary map tracks task sources, and primary
        // is the source that just completed. Removing it keeps failPending from failing an already
        // finished task.
        HubTaskClient hubTaskClient = (HubTaskClient) this.secondary;
        ((Map) hubTaskClient.secondary).remove((TaskCompletionSource) this.primary);
    }

    /**
     * Appends "name=value" for toString; String.valueOf turns null into "null", so
     * addField("size", 3) stores "size=3". The builder capacity is the exact result length.
     */
    public void addField(String str, Object obj) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int length2 = valueOf.length();
        StringBuilder sb2 = new StringBuilder(length2 + 1 + length);
        sb2.append(str);
        sb2.append("=");
        sb2.append(valueOf);
        String sb3 = sb2.toString();
        ((ArrayList) this.primary).add(sb3);
    }

    /**
     * Both lists are replaced before the runnable runs, so it starts from empty pending and
     * handled lists.
     */
    public void resetAndRun() {
        ((PermissionChecker) this.secondary).pendingList = new ArrayList();
        ((PermissionChecker) this.secondary).handledList = new ArrayList();
        ((Runnable) this.primary).run();
    }

    public void clear() {
        // Drops both references, after which any role method would fail on a null cast.
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public void onSetupFinished(Subscriber subscriber) {
        // Code 0 means setup succeeded: the manager is marked connected and the waiting runnable,
        // if any, runs.
        int i10 = subscriber.code;
        Runnable runnable = (Runnable) this.primary;
        BillingManager billingManager = (BillingManager) this.secondary;
        if (i10 == 0) {
            billingManager.connected = true;
            if (runnable != null) {
                runnable.run();
            }
        } else if (runnable instanceof ProductQueryTask) {
            // A purchase (started from Prime) that could not reach the store tells the user.
            Activity activity = (Activity) billingManager.activity;
            if (activity != null) {
                // setPackage limits the failure broadcast to this app's own receivers.
                activity.sendBroadcast(new Intent("receive_prime_failed").setPackage(((Activity) billingManager.activity).getPackageName()));
            }
        } else {
            // When setup fails for any other runnable, grantEntitlements is cleared.
            if (billingManager.grantEntitlements) {
                Object activity2 = billingManager.activity;
            }
            // Grant entitlements is switched off after any other setup failure.
            billingManager.grantEntitlements = false;
        }
    }

    @Override
    public void onDisconnected() {
        ((BillingManager) this.secondary).connected = false;
    }

    @Override
    public void onSessionReleased(int i10, MediaPeriodId periodId) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new PeriodEventRunnable(this, q10, 3));
        }
    }

    @Override
    public final void onResponse(Call httpCallHelper, Response httpResponse) {
        switch (this.kind) {
            case 18:
                ResponseBody responseBody = httpResponse.body();
                if (responseBody != null) {
                    try {
                        // Kinds 18 and 19: upload_url is read first, then public_url is stored and
                        // the local JPEG at the path in primary is PUT to upload_url. If upload_url
                        // is missing, the public URL is not set and no upload happens.
                        JSONObject jSONObject = new JSONObject(responseBody.string());
                        String string = jSONObject.getJSONObject("data").getString("upload_url");
                        ((ClothTabClickListener) ((DispatchRunnable) this.secondary).target).activity.personImage = jSONObject.getJSONObject("data").getString("public_url");
                        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        httpClientBuilder.connectTimeout(60L, timeUnit);
                        httpClientBuilder.readTimeout(60L, timeUnit);
                        httpClientBuilder.writeTimeout(60L, timeUnit);
                        OkHttpClient httpClient = httpClientBuilder.build();
                        // Each upload builds its own client with the same 60-second timeouts as
                        // uploadClient, and streams the file at the path held in primary.
                        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("image/jpeg"), new File((String) this.primary));
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(string);
                        requestBuilder.method("PUT", requestBodyFile);
                        requestBuilder.header("Content-Type", "image/jpeg");
                        // The PUT is enqueued asynchronously; kind 18 and kind 19 each pass a
                        // different callback object.
                        httpClient.newCall(requestBuilder.build()).enqueue(new MultiProvider(24));
                        return;
                    } catch (Exception unused) {
                        // Bad JSON, a missing data or public_url field, or a PUT that cannot be
                        // built is only logged, with no retry.
                        Log.e("HubTaskClient", "Upload address response could not be used", unused);
                        return;
                    }
                }
                return;
            case 19:
                ResponseBody responseBody2 = httpResponse.body();
                if (responseBody2 != null) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(responseBody2.string());
                        String string2 = jSONObject2.getJSONObject("data").getString("upload_url");
                        ((SwapFaceUploadTask) this.secondary).activity.faceUrl = jSONObject2.getJSONObject("data").getString("public_url");
                        OkHttpClient.Builder httpClientBuilder2 = new OkHttpClient.Builder();
                        TimeUnit timeUnit2 = TimeUnit.SECONDS;
                        httpClientBuilder2.connectTimeout(60L, timeUnit2);
                        httpClientBuilder2.readTimeout(60L, timeUnit2);
                        httpClientBuilder2.writeTimeout(60L, timeUnit2);
                        OkHttpClient httpClient2 = httpClientBuilder2.build();
                        RequestBody requestBodyFile2 = RequestBody.create(MediaType.parse("image/jpeg"), new File((String) this.primary));
                        Request.Builder requestBuilder2 = new Request.Builder();
                        requestBuilder2.url(string2);
                        requestBuilder2.method("PUT", requestBodyFile2);
                        requestBuilder2.header("Content-Type", "image/jpeg");
                        httpClient2.newCall(requestBuilder2.build()).enqueue(new ProfileInstallerAdapter(24));
                        return;
                    } catch (Exception unused2) {
                        Log.e("HubTaskClient", "Upload address response could not be used", unused2);
                        return;
                    }
                }
                return;
            default:
                try {
                    ((ra_2) ((BeautyItemListener) this.secondary).delegate).j(httpResponse.isSuccessful() ? (String) this.primary : "");
                    return;
                } finally {
                    httpResponse.close();
                }
        }
    }

    @Override
    public void onLoadError(int i10, MediaPeriodId periodId, LoadInfo loadInfo, FaceDetectTask faceDetectTask, IOException iOException, boolean z9) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new ConcealAnimationListener(this, q10, loadInfo, faceDetectTask, iOException, z9, 1));
        }
    }

    @Override
    public final void onFailure(Call httpCallHelper, IOException iOException) {
        // Network failures for kinds 18 and 19 are ignored. Every other kind reports an empty
        // string to the delegate, the same as an unsuccessful response.
        switch (this.kind) {
            case 18:
            case 19:
                return;
            default:
                ((ra_2) ((BeautyItemListener) this.secondary).delegate).j("");
                return;
        }
    }

    @Override
    public void onSessionError(int i10, MediaPeriodId periodId, Exception exc) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new ActionRunnable(this, q10, exc, 7));
        }
    }

    /**
     * Reads the service's meta-data (flag 128 is GET_META_DATA) and returns one RegistrarProvider
     * per registrar class named there. A missing package manager, component or bundle yields an
     * empty list.
     */
    public ArrayList discoverRegistrars() {
        ArrayList arrayList = new ArrayList();
        RegistrarDiscovery registrarDiscovery = (RegistrarDiscovery) this.secondary;
        Context context = (Context) this.primary;
        Class serviceClass = registrarDiscovery.serviceClass;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), 128);
                if (serviceInfo == null) {
                    Objects.toString(serviceClass);
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        List registrarNames;
        if (bundle == null) {
            registrarNames = Collections.emptyList();
        } else {
            ArrayList names = new ArrayList();
            registrarNames = names;
            for (String key : bundle.keySet()) {
                // Only keys with the 31-character prefix "com.google.firebase.components:" and the
                // registrar marker as value count. For example,
                // "com.google.firebase.components:a.b.Reg" gives "a.b.Reg"; the order follows the
                // bundle's key set.
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key)) && key.startsWith("com.google.firebase.components:")) {
                    names.add(key.substring(31));
                }
            }
        }
        for (String name : (List<String>) registrarNames) {
            arrayList.add(new RegistrarProvider(8, name));
        }
        return arrayList;
    }

    @Override
    public void onKeysLoaded(int i10, MediaPeriodId periodId) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new PeriodEventRunnable(this, q10, 0));
        }
    }

    /**
     * Maps a child source's event to the parent: the window index gains indexOffset, so index 2
     * with offset 5 gives 7. A null period passes through unchanged.
     */
    public Pair resolvePeriod(int i10, MediaPeriodId periodId) {
        MediaPeriodId periodId2;
        SourceHolder sourceHolder = (SourceHolder) this.primary;
        if (periodId != null) {
            int i11 = 0;
            while (true) {
                if (i11 >= sourceHolder.periods.size()) {
                    periodId2 = null;
                    break;
                } else if (((MediaPeriodId) sourceHolder.periods.get(i11)).sequenceNumber == periodId.sequenceNumber) {
                    int unusedIndex = PlayerDefaults.index;
                    periodId2 = periodId.withUid(Pair.create(sourceHolder.uid, periodId.uid));
                    break;
                } else {
                    i11++;
                }
            }
            if (periodId2 == null) {
                return null;
            }
            periodId = periodId2;
        }
        return Pair.create(Integer.valueOf(i10 + ((SourceHolder) this.primary).indexOffset), periodId);
    }

    @Override
    public void onLoadCanceled(int i10, MediaPeriodId periodId, LoadInfo loadInfo, FaceDetectTask faceDetectTask) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new LoadEventRunnable(this, q10, loadInfo, faceDetectTask, 2));
        }
    }

    @Override
    public void onKeysRemoved(int i10, MediaPeriodId periodId) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new PeriodEventRunnable(this, q10, 2));
        }
    }

    @Override
    public String toString() {
        // Kind 9 prints the described object's simple class name and the added fields, so fields
        // "a=1" and "b=2" give "Foo{a=1, b=2}" and no fields give "Foo{}".
        switch (this.kind) {
            case 9:
                StringBuilder sb2 = new StringBuilder(100);
                sb2.append(this.secondary.getClass().getSimpleName());
                sb2.append('{');
                ArrayList arrayList = (ArrayList) this.primary;
                int size = arrayList.size();
                for (int i10 = 0; i10 < size; i10++) {
                    sb2.append((String) arrayList.get(i10));
                    if (i10 < size - 1) {
                        sb2.append(", ");
                    }
                }
                sb2.append('}');
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onLoadStarted(int i10, MediaPeriodId periodId, LoadInfo loadInfo, FaceDetectTask faceDetectTask) {
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new LoadEventRunnable(this, q10, loadInfo, faceDetectTask, 0));
        }
    }

    /**
     * Registers the name once in the ordered list and returns its live, mutable entry list,
     * creating it on first use. Synchronizing on this keeps it consistent with
     * findResourceClasses.
     */
    public synchronized List listFor(String str) {
        if (!((ArrayList) this.primary).contains(str)) {
            ((ArrayList) this.primary).add(str);
        }
        List list = (List) ((HashMap) this.secondary).get(str);
        if (list == null) {
            list = new ArrayList();
            ((HashMap) this.secondary).put(str, list);
        }
        return list;
    }

    /**
     * Walks the names in first-registration order and collects each entry's resourceClass when the
     * entry accepts cls as data and its resource is a subtype of cls2. Duplicates are skipped, so
     * an entry for Object to Bitmap matches a query for String and Bitmap once.
     */
    public synchronized ArrayList findResourceClasses(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        for (String str : (ArrayList<String>) this.primary) {
            List list2 = (List) ((HashMap) this.secondary).get(str);
            if (list2 != null) {
                for (ClassPairEntry entry : (List<ClassPairEntry>) list2) {
                    if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    public Request buildTaskRequest(RequestBody postBody, String str, String str2) {
        // Escaped slashes are turned into plain ones before recording and signing, so "a\/b" is
        // signed as "a/b".
        String replace = str.replace("\\/", "/");
        ReportHelper.recordRequest(str2, replace);
        String o10 = newNonce();
        String t10 = timestamp();
        String h10 = hmacSha256(SignatureText.withBody(t10, o10, replace), (byte[]) this.secondary);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("POST", postBody);
        // Every task, whatever its logical type, posts to the same endpoint, and the
        // X-Logical-Type header tells the types apart.
        requestBuilder.url(((String) this.primary) + "api/client/hub/tasks");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("X-Logical-Type", str2);
        requestBuilder.addHeader("X-Signature", h10);
        requestBuilder.addHeader("X-Timestamp", t10);
        requestBuilder.addHeader("X-Nonce", o10);
        return requestBuilder.build();
    }

    @Override
    public void onSessionAcquired(int i10, MediaPeriodId periodId, int i11) {
        // The extra int state travels with the event to the handler unchanged.
        Pair q10 = resolvePeriod(i10, periodId);
        if (q10 != null) {
            ((LooperEventHandler) ((EventHandlerOwner) this.secondary).handler).post(new StateEventRunnable(this, q10, i11, 3));
        }
    }

    public Request buildOutpaintingRequest(RequestBody httpBody, String str) {
        // Works like buildTaskRequest with a fixed logical type, except that the text is recorded
        // and signed without unescaping slashes.
        ReportHelper.recordRequest("volcengine_outpainting", str);
        String o10 = newNonce();
        String t10 = timestamp();
        String h10 = hmacSha256(SignatureText.withBody(t10, o10, str), (byte[]) this.secondary);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("POST", httpBody);
        requestBuilder.url(((String) this.primary) + "api/client/hub/tasks");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("X-Logical-Type", "volcengine_outpainting");
        requestBuilder.addHeader("X-Signature", h10);
        requestBuilder.addHeader("X-Timestamp", t10);
        requestBuilder.addHeader("X-Nonce", o10);
        return requestBuilder.build();
    }
}
