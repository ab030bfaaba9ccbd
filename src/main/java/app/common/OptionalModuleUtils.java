/*
 * Gathers many small interface implementations into one class, next to two standalone routines: a
 * grayscale-blur colour-dodge filter for bitmaps and a check that a package's signing certificates
 * match a known list. Many callbacks return fixed answers such as false, -1 or an empty value.
 * Others forward directly to MediaCodecList, Bitmap, ModuleVersions or a ByteBuffer-backed data
 * source. The variant field is read by handleActivity and createContainer. initialize creates one
 * shared instance under the class lock. isGoogleSigned reads the signer history suited to the SDK
 * level and falls back to findMatchingCertificate when that throws IllegalArgumentException, which
 * includes an empty history.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gms.internal.play_billing.d4_2;

import activity.ActivityHook;

import base.DrawHandler;

import bitmap.BitmapSource;

import checks.ArrayChecks;

import codec.CodecListSource;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;

import components.InstanceFactory;
import components.ComponentContainer;

import drm.FailedSession;
import drm.ProtectedSession;
import drm.SessionEvents;
import drm.SessionFailure;
import drm.SessionProvider;
import drm.SessionReference;
import drm.UnsupportedSchemeError;

import extractor.EmptySegmentTask;
import extractor.MediaInput;
import extractor.SegmentTask;

import flags.StateFlags;

import func.Mapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import modules.ModuleVersions;
import modules.VersionSource;

import player.UrlHelper;

import pool.ListRecycler;

import registry.Contribution;
import registry.ContributionRegistry;

import app.core.ScreenUtils;
import app.photo.ConnectivityHandler;

import seek.InputSeeker;

import session.PlaybackTag;

import supply.ContainerSupplier;

import app.task.FailureListener;

import video.AnimatorEndListener;
import video.ByteBufferDataSource;

public class OptionalModuleUtils implements BitmapSource, SessionProvider, InputSeeker, VersionSource, ActivityHook, Mapper, ListRecycler, ContainerSupplier, InstanceFactory, StateFlags, CodecListSource, AnimatorEndListener, FailureListener {
    // Selects which behaviour the switch-based callbacks use.
    public final int variant;
    /**
     * Set only by initialize, under the class lock, and only while it is still null.
     */
    public static OptionalModuleUtils instance;
    /**
     * Returns a new mutable ARGB_8888 copy of the input with a colour-dodge effect. It builds a
     * grayscale image and box-blurs it three times. Each colour channel of the copy then goes
     * through colorDodge against the blurred gray, and saturation is raised by 20 percent. The
     * input bitmap itself is never written to. Most steps read and write pixels one at a time, so
     * the cost grows with width times height times the blur work.
     */
    public static Bitmap enhanceBitmap(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int grayWidth = result.getWidth();
        int grayHeight = result.getHeight();
        Bitmap gray = Bitmap.createBitmap(grayWidth, grayHeight, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < grayWidth; x++) {
            for (int y = 0; y < grayHeight; y++) {
                int pixel = result.getPixel(x, y);
                // Luma uses the BT.601 weights; pure red (255, 0, 0) gives 76 after truncation.
                int luma = (int) ((Color.green(pixel) * 0.587d) + (Color.red(pixel) * 0.299d) + (Color.blue(pixel) * 0.114d));
                gray.setPixel(x, y, Color.rgb(luma, luma, luma));
            }
        }
        // The blur radius is a twentieth of the longer side, truncated: a 400 by 300 image gives
        // 20, a 41-pixel window. Below 20 pixels on the longer side the radius is 0 and each pass
        // only copies pixels.
        int radius = Math.max(width, height) / 20;
        Bitmap blurred = gray.copy(gray.getConfig(), true);
        // Three passes of a separable box blur over the grayscale image.
        for (int pass = 0; pass < 3; pass++) {
            int blurWidth = blurred.getWidth();
            int blurHeight = blurred.getHeight();
            // Each pass writes into fresh copies, so the sliding sums read only pixels of the
            // previous stage that have not been changed.
            Bitmap horizontal = blurred.copy(blurred.getConfig(), true);
            Bitmap vertical = blurred.copy(blurred.getConfig(), true);
            for (int y = 0; y < blurHeight; y++) {
                int sumRed = 0;
                int sumGreen = 0;
                int sumBlue = 0;
                for (int x = 0; x < blurWidth; x++) {
                    // At the start of each row the running sums cover the whole window from
                    // -radius to radius, with coordinates clamped so the edge pixel counts once
                    // for every out-of-range position.
                    if (x == 0) {
                        for (int offset = -radius; offset <= radius; offset++) {
                            int sampleX = Math.max(0, Math.min(blurWidth - 1, offset));
                            int sampleY = Math.max(0, Math.min(blurHeight - 1, y));
                            sumRed += Color.red(blurred.getPixel(sampleX, sampleY));
                            sumGreen += Color.green(blurred.getPixel(sampleX, sampleY));
                            sumBlue += Color.blue(blurred.getPixel(sampleX, sampleY));
                        }
                    } else {
                        // Sliding step: add the pixel entering on the right at x + radius and drop
                        // the one leaving at x - radius - 1. Clamping both ends repeats the edge
                        // pixels the same way the priming did, so the sums always cover exactly
                        // 2r+1 samples.
                        int leftX = Math.max(0, (x - radius) - 1);
                        int leftY = Math.max(0, Math.min(blurHeight - 1, y));
                        int rightX = Math.min(blurWidth - 1, x + radius);
                        int rightY = Math.max(0, Math.min(blurHeight - 1, y));
                        sumRed += Color.red(blurred.getPixel(rightX, rightY)) - Color.red(blurred.getPixel(leftX, leftY));
                        sumGreen += Color.green(blurred.getPixel(rightX, rightY)) - Color.green(blurred.getPixel(leftX, leftY));
                        sumBlue += Color.blue(blurred.getPixel(rightX, rightY)) - Color.blue(blurred.getPixel(leftX, leftY));
                    }
                    // Dividing by the window size 2r+1 keeps each average within 0 to 255; with r
                    // = 20, a red sum of 4100 gives 100.
                    horizontal.setPixel(x, y, Color.rgb(sumRed / ((radius * 2) + 1), sumGreen / ((radius * 2) + 1), sumBlue / ((radius * 2) + 1)));
                }
            }
            // Vertical pass: the same priming and sliding down each column, reading the horizontal
            // result.
            for (int x = 0; x < blurWidth; x++) {
                int sumRed = 0;
                int sumGreen = 0;
                int sumBlue = 0;
                for (int y = 0; y < blurHeight; y++) {
                    if (y == 0) {
                        for (int offset = -radius; offset <= radius; offset++) {
                            int sampleX = Math.max(0, Math.min(blurWidth - 1, x));
                            int sampleY = Math.max(0, Math.min(blurHeight - 1, offset));
                            sumRed += Color.red(horizontal.getPixel(sampleX, sampleY));
                            sumGreen += Color.green(horizontal.getPixel(sampleX, sampleY));
                            sumBlue += Color.blue(horizontal.getPixel(sampleX, sampleY));
                        }
                    } else {
                        int bottomX = Math.max(0, Math.min(blurWidth - 1, x));
                        int topY = Math.max(0, (y - radius) - 1);
                        int topX = Math.max(0, Math.min(blurWidth - 1, x));
                        int bottomY = Math.min(blurHeight - 1, y + radius);
                        sumRed += Color.red(horizontal.getPixel(bottomX, bottomY)) - Color.red(horizontal.getPixel(topX, topY));
                        sumGreen += Color.green(horizontal.getPixel(bottomX, bottomY)) - Color.green(horizontal.getPixel(topX, topY));
                        sumBlue += Color.blue(horizontal.getPixel(bottomX, bottomY)) - Color.blue(horizontal.getPixel(topX, topY));
                    }
                    vertical.setPixel(x, y, Color.rgb(sumRed / ((radius * 2) + 1), sumGreen / ((radius * 2) + 1), sumBlue / ((radius * 2) + 1)));
                }
            }
            // The output of each pass is the input of the next; three box passes give a smoother
            // falloff than one.
            blurred = vertical;
        }
        // Width and height were read from result before the blur, and blurred has the same size,
        // so both arrays line up index for index.
        int[] originalPixels = new int[width * height];
        result.getPixels(originalPixels, 0, width, 0, 0, width, height);
        int[] blurredPixels = new int[width * height];
        blurred.getPixels(blurredPixels, 0, width, 0, 0, width, height);
        int[] dodgedPixels = new int[width * height];
        for (int index = 0; index < width * height; index++) {
            int original = originalPixels[index];
            // The blurred image is gray, so its red channel alone serves as the blend value for
            // all three colour channels.
            int blend = Color.red(blurredPixels[index]);
            dodgedPixels[index] = Color.rgb(colorDodge(Color.red(original), blend), colorDodge(Color.green(original), blend), colorDodge(Color.blue(original), blend));
        }
        result.setPixels(dodgedPixels, 0, width, 0, 0, width, height);
        int saturateWidth = result.getWidth();
        int saturateHeight = result.getHeight();
        float[] hsv = new float[3];
        for (int x = 0; x < saturateWidth; x++) {
            for (int y = 0; y < saturateHeight; y++) {
                int pixel = result.getPixel(x, y);
                Color.colorToHSV(pixel, hsv);
                float saturation = hsv[1];
                // Saturation is scaled by 1.2 and clamped to the valid 0 to 1 range, so 0.9
                // becomes 1.0 while 0.5 becomes 0.6.
                hsv[1] = saturation * ((float) 1.2d);
                hsv[1] = Math.max(0.0f, Math.min(hsv[1], 1.0f));
                result.setPixel(x, y, Color.HSVToColor(hsv));
            }
        }
        return result;
    }
    /**
     * Brightens value by the blend: value times 255, divided by 255 minus blend, truncated and
     * capped at 255. A blend of 255 would divide by zero, so it returns 255 directly. Example:
     * value 100 and blend 128 give 25500 / 127, about 200.8, so 200.
     */
    public static int colorDodge(int value, int blend) {
        return blend == 255 ? 255 : Math.min(255, (int) ((value * 255) / (255.0f - blend)));
    }
    /**
     * Sets variant 23, which matches neither switch case, so handleActivity and createContainer
     * take their default branches.
     */
    public OptionalModuleUtils(Context context) {
        this.variant = 23;
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
    /**
     * Creates the shared instance at most once: the null check and the assignment run under the
     * class lock, and ConnectivityHandler.initialize runs only on the call that creates it. A null
     * context fails the check before the lock is taken.
     */
    public static void initialize(Context context) {
        DrawHandler.checkNotNull(context);
        synchronized (OptionalModuleUtils.class) {
            if (instance == null) {
                ConnectivityHandler.initialize(context);
                OptionalModuleUtils optionalModuleUtils = new OptionalModuleUtils(0);
                context.getApplicationContext();
                instance = optionalModuleUtils;
            }
        }
    }
    /**
     * Reports whether a package's signing certificates include one from an allowed list; a null
     * PackageInfo gives false. For the Play Store and Play services package names, the full list
     * is used only when the application flags share a bit with 129, and the restricted list
     * otherwise. Any other package name uses the full list.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }
        boolean fullTrust;
        if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            fullTrust = (applicationInfo == null || (applicationInfo.flags & 129) == 0) ? false : true;
        } else {
            fullTrust = true;
        }
        try {
            FixedList allowedCertificates = fullTrust ? KnownCertificates.FULL_CERTIFICATES : KnownCertificates.RESTRICTED_CERTIFICATES;
            int sdkInt = Build.VERSION.SDK_INT;
            ArrayFixedList certificates;
            // Before Android P only the legacy signatures array is read, and only a package with
            // exactly one signer yields a certificate.
            if (sdkInt < Build.VERSION_CODES.P) {
                Signature[] signatureArr = packageInfo.signatures;
                byte[] signatureBytes = null;
                if (signatureArr != null && signatureArr.length == 1) {
                    signatureBytes = signatureArr[0].toByteArray();
                }
                if (signatureBytes != null) {
                    Object[] elements = {signatureBytes};
                    ArrayChecks.requireElements(1, elements);
                    certificates = new ArrayFixedList(1, elements);
                } else {
                    certificates = ArrayFixedList.EMPTY;
                }
            } else {
                if (sdkInt < Build.VERSION_CODES.P) {
                    throw new IllegalStateException();
                }
                SigningInfo signingInfo = packageInfo.signingInfo;
                // A package with several current signers, or with no signing history, produces no
                // certificates and so reaches the fallback below.
                if (signingInfo == null || signingInfo.hasMultipleSigners() || signingInfo.getSigningCertificateHistory() == null) {
                    certificates = ArrayFixedList.EMPTY;
                } else {
                    // Collects the signing history into an array that starts with four slots and
                    // grows by half plus one when full: the fifth certificate grows it to 7, the
                    // eighth to 11. A count that wraps negative throws, and a capacity that
                    // overflows is capped at Integer.MAX_VALUE.
                    Object[] elements = new Object[4];
                    int count = 0;
                    for (Signature signature : signingInfo.getSigningCertificateHistory()) {
                        byte[] signatureBytes = signature.toByteArray();
                        Objects.requireNonNull(signatureBytes);
                        int capacity = elements.length;
                        int newCount = count + 1;
                        if (newCount < 0) {
                            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
                        }
                        int newCapacity;
                        if (newCount <= capacity) {
                            newCapacity = capacity;
                        } else {
                            newCapacity = (capacity >> 1) + capacity + 1;
                            if (newCapacity < newCount) {
                                int highestOneBit = Integer.highestOneBit(count);
                                newCapacity = highestOneBit + highestOneBit;
                            }
                            if (newCapacity < 0) {
                                newCapacity = Integer.MAX_VALUE;
                            }
                        }
                        if (newCapacity > capacity) {
                            elements = Arrays.copyOf(elements, newCapacity);
                        }
                        elements[count] = signatureBytes;
                        count = newCount;
                    }
                    certificates = count == 0 ? ArrayFixedList.EMPTY : new ArrayFixedList(count, elements);
                }
            }
            // This exception is caught below, so an empty certificate list switches to the
            // single-signature fallback instead of failing.
            if (certificates.isEmpty()) {
                throw new IllegalArgumentException("Unable to obtain package certificate history.");
            }
            // Returns true at the first history certificate that equals, byte for byte, any
            // allowed certificate; the allowed list is scanned again for each certificate.
            List list = certificates.asList();
            int size = list.size();
            for (int index = 0; index < size; index++) {
                byte[] certificate = (byte[]) list.get(index);
                FixedListIterator iterator = allowedCertificates.listIterator(0);
                while (iterator.hasNext()) {
                    if (Arrays.equals(certificate, (byte[]) iterator.next())) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IllegalArgumentException unused) {
            // With fullTrust set, the package's single legacy signature is matched against every
            // known certificate; otherwise it is matched only against the first one.
            return (fullTrust ? findMatchingCertificate(packageInfo, KnownCertificates.ALL_CERTIFICATES) : findMatchingCertificate(packageInfo, KnownCertificates.ALL_CERTIFICATES[0])) != null;
        }
    }
    /**
     * Returns the first given certificate equal to the package's single legacy signature. It
     * returns null when the package has no signatures, more than one, or no match. Equality goes
     * through CertificateBase.equals, so hashes of the first 25 bytes are compared before the full
     * bytes.
     */
    public static CertificateBase findMatchingCertificate(PackageInfo packageInfo, CertificateBase... certificates) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length != 1) {
            return null;
        }
        CertificateBytes candidate = new CertificateBytes(packageInfo.signatures[0].toByteArray());
        for (int index = 0; index < certificates.length; index++) {
            if (certificates[index].equals(candidate)) {
                return certificates[index];
            }
        }
        return null;
    }
    @Override
    public Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    @Override
    public void releaseBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
    @Override
    public void reset() {
    }
    @Override
    public void release() {
    }
    @Override
    public void seek(long position) {
    }
    @Override
    public void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exc);
    }
    @Override
    public boolean isReady() {
        return false;
    }
    @Override
    public void initExtractor(MediaExtractor extractor, Object source) throws IOException {
        ByteBuffer buffer = (ByteBuffer) source;
        extractor.setDataSource(new ByteBufferDataSource(buffer));
    }
    @Override
    public void prepare() {
    }
    @Override
    public Object apply(Object obj) {
        return ((d4_2) obj).b();
    }
    @Override
    public boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }
    @Override
    public boolean isCached() {
        return false;
    }
    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }
    /**
     * Session type is 1 when the format carries scheme data and 0 otherwise; acquireSession uses
     * the same test.
     */
    @Override
    public int getSessionType(UrlHelper format) {
        return format.schemeData != null ? 1 : 0;
    }
    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }
    @Override
    public boolean isRunning() {
        return false;
    }
    @Override
    public int getModuleVersion(Context context, String str, boolean z2) {
        return ModuleVersions.getRemoteVersion(context, str, z2);
    }
    @Override
    public void clearList(Object list) {
        ((List) list).clear();
    }
    @Override
    public void setLevel(int level) {
    }
    @Override
    public long read(MediaInput input) {
        return -1L;
    }
    @Override
    public SegmentTask createSegmentTask() {
        return new EmptySegmentTask(-9223372036854775807L);
    }
    @Override
    public int getLocalModuleVersion(Context context, String str) {
        return ModuleVersions.getLocalVersion(context, str);
    }
    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
    /**
     * Without scheme data no session is needed and null is returned. With scheme data the result
     * is a session that has already failed with UnsupportedSchemeError and code 6001.
     */
    @Override
    public ProtectedSession acquireSession(SessionEvents events, UrlHelper format) {
        if (format.schemeData == null) {
            return null;
        }
        return new FailedSession(new SessionFailure(new UnsupportedSchemeError(), 6001));
    }
    @Override
    public void initRetriever(MediaMetadataRetriever retriever, Object source) {
        ByteBuffer buffer = (ByteBuffer) source;
        retriever.setDataSource(new ByteBufferDataSource(buffer));
    }
    @Override
    public boolean isExplicit() {
        return true;
    }
    /**
     * Reports support only for the secure-playback feature on video/avc; isFeatureRequired reports
     * no feature as required.
     */
    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }
    /**
     * Builds a ContributionRegistry from the set of every Contribution the container provides.
     */
    @Override
    public Object create(ComponentContainer container) {
        Set set = container.setOf(Contribution.class);
        return new ContributionRegistry(set);
    }
    @Override
    public void handleActivity(Activity activity) {
        // Both branches call ScreenUtils.apply, so the variant does not change the outcome.
        switch (this.variant) {
            case 1:
                ScreenUtils.apply(activity);
                return;
            default:
                ScreenUtils.apply(activity);
                return;
        }
    }
    @Override
    public boolean isDefault() {
        return true;
    }
    @Override
    public SessionReference reserveSession(SessionEvents events, UrlHelper format) {
        return SessionReference.EMPTY;
    }
    @Override
    public void attach(Looper looper, PlaybackTag tag) {
    }
    @Override
    public boolean isPaused() {
        return false;
    }
    @Override
    public boolean isLocked() {
        return false;
    }
    /**
     * Variant 9 yields a TreeSet and every other variant a TreeMap. Both use natural ordering, so
     * entries must be mutually Comparable.
     */
    @Override
    public Object createContainer() {
        switch (this.variant) {
            case 9:
                return new TreeSet<>();
            default:
                return new TreeMap<>();
        }
    }
    /**
     * initialize uses variant 0, which takes the default branch in both switches.
     */
    public OptionalModuleUtils(int variant) {
        this.variant = variant;
    }
}
