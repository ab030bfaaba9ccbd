/*
 * Runs the app from launch to the Prime purchase screen and checks what each purchase outcome
 * leaves behind. It checks the top activity, default shared preferences, recorded broadcasts, the
 * latest toast and which drawable resource a badge was built from. Two tests run against the store
 * as it starts, which declines. The third sets PlayStore.paid and the verifier key before launch.
 * The @After method puts both static fields back.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import app.billing.PlayStore;
import app.core.PurchaseVerifier;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.ss.camera.billing.PrimeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Prime opened from the splash and from a locked tool; the store declines, or (set in the test) sells. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PrimeTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own host, which
     * writes to target/screens-prime.
     */
    private final DeviceHost device = new DeviceHost(new File("target/screens-prime"));

    /**
     * PlayStore.paid and the verifier key are static, so they outlive a test in the same JVM;
     * resetting them after each test keeps the declining tests independent of the order the tests
     * run in.
     */
    @After
    public void unpaid() {
        PlayStore.paid = false;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = "";
    }

    private SharedPreferences prefs() {
        // The flags asserted below are read from the app's default preferences, not from any other
        // preference file.
        return PreferenceManager.getDefaultSharedPreferences(device.app);
    }

    private boolean broadcastSent(String action) {
        // Walks every broadcast that Robolectric recorded for the app. The comparison is called on
        // the given action, so an intent with no action never matches and never throws.
        for (Intent i : shadowOf(device.app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return true;
        }
        return false;
    }

    private int badge(int id) {
        // The view must be an ImageView in the top activity, or the next line fails with a
        // NullPointerException.
        ImageView view = device.top().findViewById(id);
        // Robolectric records the resource id a drawable was inflated from, so the locked and free
        // badges are told apart by resource rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashPrimeShowsTheOffersAndTheStoreDeclinesThePurchase() {
        device.launch();
        device.tap("splash_prime");
        assertTrue(device.top() instanceof PrimeActivity);
        assertTrue(device.top().findViewById(R.id.prime_yearly).isShown());
        device.tap("prime_one_time_pay");
        // A declined purchase is reported by the failure broadcast, and the Prime screen stays on
        // top.
        assertTrue(broadcastSent("receive_prime_failed"));
        assertTrue(device.top() instanceof PrimeActivity);
        // The chosen plan is recorded even though the purchase failed, while neither entitlement
        // flag is set.
        assertTrue(prefs().getBoolean("is_select_one_time_pay", false));
        assertFalse(prefs().getBoolean("is_remove_ad", false));
        assertFalse(prefs().getBoolean("is_prime_month", false));
    }

    @Test
    public void lockedFilterOpensPrimeAndStaysLockedWhenTheStoreDeclines() {
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        assertEquals(R.drawable.filter_store_prime, badge(R.id.download_blonde));
        device.tap("download_blonde");
        assertTrue(device.top() instanceof PrimeActivity);
        device.tap("prime_yearly");
        // The decline reaches the user as this exact toast text.
        assertEquals("Billing is not available in your device", ShadowToast.getTextOfLatestToast());
        device.tap("prime_close");
        assertFalse(device.top() instanceof PrimeActivity);
        assertFalse(prefs().getBoolean("is_prime_month", false));
        // After the decline the badge is still the Prime one, and tapping the tool opens Prime
        // again.
        assertEquals(R.drawable.filter_store_prime, badge(R.id.download_blonde));
        device.tap("download_blonde");
        assertTrue(device.top() instanceof PrimeActivity);
    }

    @Test
    public void aPaidStoreUnlocksTheLockedTools() throws Exception {
        // Both statics are set before launch, so the whole run, from the first screen on, sees a
        // store that sells and a key that verifies its answer.
        PlayStore.paid = true;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        device.tap("download_blonde");
        assertTrue(device.top() instanceof PrimeActivity);
        device.tap("prime_one_time_pay");
        // A completed purchase closes the Prime screen and returns to the tools page, where both
        // flags are now stored as true.
        assertFalse(device.top() instanceof PrimeActivity);
        assertTrue(prefs().getBoolean("is_remove_ad", false));
        assertTrue(prefs().getBoolean("is_prime_month", false));
        // The same filter now shows the free badge, and the Prime icon is removed from the layout
        // (GONE, not merely hidden).
        assertEquals(R.drawable.filter_store_free, badge(R.id.download_blonde));
        assertEquals(View.GONE, device.top().findViewById(R.id.prime_icon).getVisibility());
    }
}
