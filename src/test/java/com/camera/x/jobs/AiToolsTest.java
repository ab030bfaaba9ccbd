/*
 * Drives the program from its home page through each AI tool, with one 60 by 80 photo on the
 * device. home() starts the servers the app talks to and opens the home page. gate() taps
 * generate, checks that the AI Prime offer opens on its AI tab, and either closes it or buys the
 * weekly plan. After buying, generate opens the picker and the result arrives from the server;
 * saveResult() then checks the written picture. unpaid() resets the shared static state after
 * every test.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.PlayStore;
import app.core.PurchaseVerifier;

import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.lanbetec.imageselector.ImageSelectorActivity;
import com.ss.camera.ai.AIClothImageActivity;
import com.ss.camera.ai.AIEnhanceImageActivity;
import com.ss.camera.ai.AIOldPhotoImageActivity;
import com.ss.camera.ai.AISwapFaceActivity;
import com.ss.camera.billing.PrimeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the program's start: each AI tool behind its AI Prime gate, its result from the AI server, a failed upload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AiToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DeviceHost device;

    /**
     * Runs after every test, since PlayStore.paid, the verifier key and the server property are
     * static or process-wide and would carry into the next test.
     */
    @After
    public void unpaid() {
        PlayStore.paid = false;
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = "";
        System.clearProperty("camerax.ai.server");
    }

    /** The home page with one photo on the device, the app pointed at the AI server (or at nothing). */
    private void home(boolean serverUp) throws Exception {
        DeviceHost.startStandIns();
        // With serverUp false the AI server property points elsewhere, so the upload fails;
        // failedUploadSaysGenerationFailed relies on this.
        if (!serverUp) System.setProperty("camerax.ai.server", "http://127.0.0.1:9/");
        File folder = tmp.newFolder("pics");
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(90, 110, 130));
        // The picture is 60 px wide, and saveResult checks that the saved picture keeps this
        // width.
        DeviceHost.writePicture(folder, "face.jpg", b, 90);
        device = new DeviceHost(new File("target/screens-ai"));
        device.addPictures(folder);
        device.openHome();
    }

    private void pickPhoto() {
        assertTrue(device.top() instanceof ImageSelectorActivity);
        device.pickFirst();
    }

    /** Taps the tool's generate button: the AI Prime offers open; to buy, the store sells the weekly plan. */
    private void gate(boolean buy) {
        Activity tool = device.top();
        device.tap("btn_generate");
        assertTrue(device.top() instanceof PrimeActivity);
        // With true as the default, this passes only if the offer was opened with
        // prime_standard_tab explicitly false, that is, on its AI tab.
        assertFalse(device.top().getIntent().getBooleanExtra("prime_standard_tab", true));
        // Set before the tap so the store sells when buy is true. Either way the offer must close
        // back onto the same tool.
        PlayStore.paid = buy;
        device.tap(buy ? "prime_ai_weekly" : "prime_close");
        assertEquals(tool, device.top());
    }

    private String generateText() {
        return ((TextView) device.top().findViewById(R.id.btn_generate)).getText().toString();
    }

    /** Saves the shown result and checks that one decodable picture was written. */
    private void saveResult() {
        device.tap("btn_generate");
        // Polled rather than checked at once, since the file and the Saved toast can come after
        // the tap returns.
        device.waitFor(() -> DeviceHost.savedImages("IMG_.*\\.png").size() == 1);
        File saved = DeviceHost.savedImages("IMG_.*\\.png").get(0);
        assertTrue(saved.isFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(picture);
        assertEquals(60, picture.getWidth());
        device.waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachAiToolIsLockedBehindAiPrimeWhileUnpaid() throws Exception {
        home(true);
        device.tap("homepage_item_oldphoto");
        assertTrue(device.top() instanceof AIOldPhotoImageActivity);
        // Unpaid, each gate closes the offer, and btn_back leaves the tool for the home page.
        gate(false);
        device.tap("btn_back");
        device.tap("enhance_animator_view");
        assertTrue(device.top() instanceof AIEnhanceImageActivity);
        gate(false);
        device.tap("btn_back");
        device.tap("face_swap");
        RecyclerView styles = device.top().findViewById(R.id.swapface_list);
        // Face swap first shows a style list; picking the first style opens the tool.
        styles.getChildAt(0).performClick();
        device.settle();
        assertTrue(device.top() instanceof AISwapFaceActivity);
        gate(false);
        device.tap("btn_back");
        // back leaves the face-swap style list.
        device.tap("back");
        device.tap("homepage_item_cloth");
        // The cloth tool asks for the photo before the tool opens, unlike the other three.
        pickPhoto();
        assertTrue(device.top() instanceof AIClothImageActivity);
        gate(false);
        // Closed while unpaid, the cloth tool shows no result.
        assertEquals(View.GONE, device.top().findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void oldPhotoIsRestoredAndSaved() throws Exception {
        // Every buying test sets the verifier key from PlayStore before the purchase, and unpaid()
        // clears it afterwards.
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        home(true);
        device.tap("homepage_item_oldphoto");
        gate(true);
        // Now that the plan is paid, the same button opens the photo picker instead of the offer.
        device.tap("btn_generate");
        pickPhoto();
        AIOldPhotoImageActivity tool = (AIOldPhotoImageActivity) device.top();
        device.waitFor(() -> tool.resultView.getVisibility() == View.VISIBLE);
        assertNotNull(tool.resultBitmap);
        // Once a result shows, generate becomes Save, which saveResult then taps.
        assertEquals("Save", generateText());
        saveResult();
    }

    @Test
    public void enhancedPhotoIsShownAndSaved() throws Exception {
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        home(true);
        device.tap("enhance_animator_view");
        gate(true);
        device.tap("btn_generate");
        pickPhoto();
        AIEnhanceImageActivity tool = (AIEnhanceImageActivity) device.top();
        // Enhance is checked through resultBitmap and its compare button rather than a result
        // view.
        device.waitFor(() -> tool.resultBitmap != null);
        assertEquals(View.VISIBLE, tool.compareButton.getVisibility());
        assertEquals("Save", generateText());
        saveResult();
    }

    @Test
    public void swappedFaceIsShownAndSaved() throws Exception {
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        home(true);
        device.tap("face_swap");
        RecyclerView styles = device.top().findViewById(R.id.swapface_list);
        styles.getChildAt(0).performClick();
        device.settle();
        gate(true);
        device.tap("btn_generate");
        pickPhoto();
        AISwapFaceActivity tool = (AISwapFaceActivity) device.top();
        device.waitFor(() -> tool.resultBitmap != null);
        assertEquals(View.VISIBLE, tool.compareButton.getVisibility());
        assertEquals("Save", generateText());
        saveResult();
    }

    @Test
    public void outfitIsTriedOnThePickedPhoto() throws Exception {
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        home(true);
        device.tap("homepage_item_cloth");
        pickPhoto();
        // Here the gate comes after picking, and the next tap starts the try-on.
        gate(true);
        device.tap("btn_generate");
        View result = device.top().findViewById(R.id.result_layout);
        // Waited for, since the result comes back from the server after the tap.
        device.waitFor(() -> result.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedUploadSaysGenerationFailed() throws Exception {
        PurchaseVerifier.BASE_64_ENCODED_PUBLIC_KEY = PlayStore.publicKey();
        // With no server reachable, the toast must appear, with no result and nothing saved.
        home(false);
        device.tap("enhance_animator_view");
        gate(true);
        device.tap("btn_generate");
        pickPhoto();
        AIEnhanceImageActivity tool = (AIEnhanceImageActivity) device.top();
        device.waitFor(() -> "Generation failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, tool.resultBitmap);
        assertTrue(DeviceHost.savedImages("IMG_.*\\.png").isEmpty());
    }
}
