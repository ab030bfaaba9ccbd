/*
 * Each test starts the app from launch and walks through its screens by tapping. The tests cover
 * the settings pages, the rating-to-feedback chat, the privacy page and sharing a saved photo.
 * Preference rows are found by key across all shown platform lists, and dialog buttons are found
 * by their text across all root views. After each tap, device.settle() lets queued work run before
 * the test asserts anything. The feedback tests read what FeedbackServer received, grouped by the
 * uid from MessageUtils.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.common.UI.RateStar.RateStarView;

import com.base.common.ShareActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.dramenia.FeedbackMainActivity;
import com.dramenia.FeedbackServer;
import com.ss.camera.SettingActivity;
import com.ss.camera.privacy.PrivacyDetailActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.support.MessageUtils;

/** Settings kept, feedback chat, privacy page, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SettingsFeedbackTest {
    /**
     * JUnit creates and deletes this folder for each test; the picture tests write their source
     * images here.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final DeviceHost device = new DeviceHost(new File("target/screens/settings"));

    /**
     * Walks from launch through the start and home screens to the settings button. It fails at
     * once if anything other than SettingActivity ends up on top.
     */
    private void openSettings() {
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        device.tap("setting");
        assertTrue(device.top() instanceof SettingActivity);
    }

    /** Taps the settings row with that key, on the topmost settings list that holds it. */
    private Preference tapRow(String key) {
        // Lists are gathered from every root view, so lists inside dialogs count. They are
        // searched from the last one gathered backwards, so the list added latest is found before
        // an older one that also holds the key.
        List<ListView> lists = new ArrayList<>();
        for (View root : device.rootViews()) collect(root, lists);
        for (int l = lists.size() - 1; l >= 0; l--) {
            ListView list = lists.get(l);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                    // The row's view is built fresh from the adapter, because performItemClick
                    // needs a view and the row may not be laid out. The Preference is returned so
                    // the caller can read its state after the click.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    device.settle();
                    device.report("row " + key);
                    return (Preference) item;
                }
            }
        }
        // Reaching here means no shown list holds the key, which fails the test instead of
        // returning null.
        throw new AssertionError("no settings row " + key);
    }

    /**
     * Depth first, with a list added before its children. Only shown lists carrying the platform
     * list id are taken, so list views of pages that are hidden are skipped.
     */
    private static void collect(View v, List<ListView> lists) {
        if (v instanceof ListView && v.getId() == android.R.id.list && v.isShown()) lists.add((ListView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), lists);
        }
    }

    @Test
    public void changedSettingIsKept() {
        // The shutter sound row is there only for a camera that can switch its sound off.
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Robolectric reports this CameraInfo for camera 0, which makes the shutter-sound row
        // appear.
        back.canDisableShutterSound = true;
        ShadowCamera.addCameraInfo(0, back);
        openSettings();
        tapRow("preference_camera");
        TwoStatePreference sound = (TwoStatePreference) tapRow("preference_shutter_sound");
        // Passing true as the default means the assertion needs a stored false; an absent key
        // would fail it.
        assertFalse(sound.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(device.app).getBoolean("preference_shutter_sound", true));
        device.tap("back");
        device.tap("back");
        // The home page takes a second tap of its entries only a second after the first, on the wall clock.
        DeviceHost.waitPast(1000);
        device.tap("setting");
        tapRow("preference_camera");
        // The row is searched here without clicking it, because tapRow would toggle the switch a
        // second time.
        Preference again = null;
        List<ListView> lists = new ArrayList<>();
        for (View root : device.rootViews()) collect(root, lists);
        // Only the last shown list is checked, which is the camera page just opened; with no shown
        // list, get(-1) throws.
        ListView top = lists.get(lists.size() - 1);
        for (int i = 0; i < top.getAdapter().getCount(); i++) {
            Object item = top.getAdapter().getItem(i);
            if (item instanceof Preference && "preference_shutter_sound".equals(((Preference) item).getKey())) again = (Preference) item;
        }
        assertNotNull(again);
        assertFalse(((TwoStatePreference) again).isChecked());
    }

    @Test
    public void privacyPageOpensFromAbout() {
        openSettings();
        tapRow("preference_about");
        tapRow("preference_privacy_policy");
        assertTrue(device.top() instanceof PrivacyDetailActivity);
        assertTrue(device.top().findViewById(R.id.back).isShown());
    }

    @Test
    public void saveLocationCalibrateAndResetWorkFromTheHomeSettings() {
        // The angle is stored as 5 before the app starts, so both the calibrate reset and the full
        // reset have something to undo.
        PreferenceManager.getDefaultSharedPreferences(device.app).edit().putFloat("preference_calibrate_level_angle", 5f).commit();
        openSettings();
        tapRow("preference_save");
        tapRow("preference_save_location");
        ((android.app.DialogFragment) device.top().getFragmentManager().findFragmentByTag("FOLDER_FRAGMENT")).dismiss();
        device.tap("back");
        tapRow("preference_camera");
        tapRow("preference_calibrate_level");
        clickDialogButton(R.string.preference_calibrate_level_reset);
        // The default passed to getFloat is 5, so only a stored 0 passes; a removed key would read
        // as 5.
        assertEquals(0f, PreferenceManager.getDefaultSharedPreferences(device.app).getFloat("preference_calibrate_level_angle", 5f), 0f);
        device.tap("back");
        tapRow("preference_about");
        tapRow("preference_reset");
        clickDialogButton(R.string.answer_yes);
        // The full reset removes the angle key entirely, but done_first_time still reads true
        // afterwards.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(device.app).contains("preference_calibrate_level_angle"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(device.app).getBoolean("done_first_time", false));
    }

    private void clickDialogButton(int text) {
        boolean clicked = false;
        // Each root view's result is ORed in, so the loop keeps going after a match; the assertion
        // only needs one root to report a click.
        for (View root : device.rootViews()) clicked |= DeviceHost.clickButton(root, device.app.getString(text));
        assertTrue(clicked);
        device.settle();
    }

    /** Settings, rate with two stars and on to the feedback chat that the rating asks for. */
    private FeedbackMainActivity openFeedback() {
        openSettings();
        tapRow("preference_rate");
        RateStarView stars = null;
        // The last root view holding the star view wins. If none holds it, stars stays null and
        // the click below throws.
        for (View root : device.rootViews()) if (root.findViewById(R.id.rate_star_view) != null) stars = root.findViewById(R.id.rate_star_view);
        // Child 1 is the second star, which gives the two-star rating that leads to the feedback
        // button.
        stars.getChildAt(1).performClick();
        device.settle();
        boolean asked = false;
        for (View root : device.rootViews()) asked |= DeviceHost.clickButton(root, device.app.getString(R.string.feedback));
        assertTrue(asked);
        device.settle();
        assertTrue(device.top() instanceof FeedbackMainActivity);
        return (FeedbackMainActivity) device.top();
    }

    @Test
    public void twoFeedbackMessagesAndAReplyShowInTheChat() throws Exception {
        DeviceHost.startStandIns();
        // The reply is queued before the chat opens. The test relies on getOrCreateUid giving the
        // same uid here, at the next line and inside the app.
        FeedbackServer.reply(MessageUtils.getOrCreateUid(device.app), "Thanks, we are on it");
        FeedbackMainActivity chat = openFeedback();
        String uid = MessageUtils.getOrCreateUid(device.app);

        // Text made only of spaces is rejected with the feedback_empty toast, and nothing reaches
        // the server under this uid.
        chat.inputText.setText("   ");
        device.tap("btn_send");
        assertEquals(device.app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(FeedbackServer.RECEIVED.containsKey(uid));

        for (String text : new String[]{"The flash does not fire", "Please add more frames"}) {
            ((EditText) chat.findViewById(R.id.et_content)).setText(text);
            device.tap("btn_send");
            // The user waits while the sending dialog is shown.
            for (int i = 0; i < 50 && chat.progressDialog.isShowing(); i++) device.settle();
            // Each send must finish within 50 settles, so the second message is sent only after
            // the first is done.
            assertFalse(chat.progressDialog.isShowing());
        }
        assertEquals(2, FeedbackServer.RECEIVED.get(uid).size());
        // The server keeps messages in the order they were sent, so index 1 is the second text.
        assertEquals("Please add more frames", FeedbackServer.RECEIVED.get(uid).get(1).getString("content"));
        ListView list = chat.findViewById(R.id.list_view);
        // The chat's service asks the server for replies while the chat is open.
        device.waitFor(() -> list.getAdapter().getCount() == 3);
        List<String> shown = new ArrayList<>();
        // Each of the three adapter items is turned into a fresh view and all its texts are
        // gathered, so both the user's messages and the server reply can be found by their text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), shown);
        assertTrue(shown.toString(), shown.contains("The flash does not fire"));
        assertTrue(shown.toString(), shown.contains("Please add more frames"));
        assertTrue(shown.toString(), shown.contains("Thanks, we are on it"));
        // The input field is empty again after a successful send.
        assertEquals("", chat.inputText.getText().toString());
    }

    @Test
    public void attachedPictureGoesWithOneMessageOnly() throws Exception {
        DeviceHost.startStandIns();
        File folder = tmp.newFolder("pics");
        // A single 30×20 yellow PNG is written and added to the device's pictures, so the
        // MediaStore query below has exactly one row to read.
        Bitmap shot = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.YELLOW);
        DeviceHost.writePicture(folder, "shot.png", shot, 100);
        device.addPictures(folder);
        FeedbackMainActivity chat = openFeedback();
        // Tapping the image area sends an intent out of the app, and the host records it in
        // sentOutside.
        device.tap("rl_image");
        // The device's gallery app answers with the picture.
        Uri picture;
        try (Cursor c = device.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            c.moveToFirst();
            picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
        }
        // The picture is handed back as the result of the last outside intent, the way a gallery
        // app would reply to the chat's request.
        shadowOf(chat).receiveResult(device.sentOutside.get(device.sentOutside.size() - 1), Activity.RESULT_OK, new Intent().setData(picture));
        device.settle();
        for (String text : new String[]{"This is the screen", "And one more thing"}) {
            chat.inputText.setText(text);
            device.tap("btn_send");
            for (int i = 0; i < 50 && chat.progressDialog.isShowing(); i++) device.settle();
        }
        List<JSONObject> sent = FeedbackServer.RECEIVED.get(MessageUtils.getOrCreateUid(device.app));
        assertEquals(2, sent.size());
        // Only the first message carries the picture as a non-empty image field. The second has no
        // image key at all, so the attachment is cleared once it is sent.
        assertTrue(sent.get(0).getString("image").length() > 0);
        assertFalse(sent.get(1).has("image"));
    }

    @Test
    public void savedPictureIsSharedToAnotherApp() throws Exception {
        // Opens the editor on a green photo written into a new temporary folder.
        device.openWithPhoto(tmp.newFolder("pics"), Color.GREEN, 0);
        device.tap("save_btn");
        boolean saved = false;
        // The save dialog's button is found by its localized text in any root view.
        for (View root : device.rootViews()) saved |= DeviceHost.clickButton(root, device.app.getString(R.string.save));
        assertTrue(saved);
        device.settle();
        assertTrue(device.top() instanceof ShareActivity);

        device.tap("share");
        // Share goes out as a chooser wrapping an ACTION_SEND. The stream URI must open through
        // the content resolver and decode to a bitmap.
        Intent chooser = device.sentOutside.get(device.sentOutside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = device.app.getContentResolver().openInputStream(stream)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    /**
     * Depth first, parent before children. EditText is a TextView, so input fields are gathered
     * too.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
