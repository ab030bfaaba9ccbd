/*
 * The editor is opened on a purple photo, then the sticker and filter shops are driven through it,
 * or in one test from the home page. Each test gets its own DeviceHost and screen folder. Network
 * work finishes asynchronously, so the tests poll with short sleeps and device.settle() until
 * files, list items or toasts appear, then assert on activity state. One test points the resource
 * server system property at a closed port to force download errors, and restores the property in a
 * finally block.
 */
package com.camera.x.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.camera.x.R;
import com.camera.x.host.DeviceHost;
import com.lzy.okgo.request.base.Request;
import com.ss.camera.billing.PrimeActivity;

import app.background.FilterAssets;
import app.core.ConfigFileReader;
import app.edit.listeners.StickerItemViewHolder;
import app.filter.shop.FilterGroupHolder;
import app.filter.shop.FilterGroupViewHolder;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** From the editor, a user opens the sticker and filter shops, whose packs come from the resource server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopsTest {
    /**
     * JUnit creates and deletes this folder for each test; it holds the photo that the editor
     * opens.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Home -> edit tool -> picker -> the picked photo opens in the editor. */
    private EditImageActivity openEditor(DeviceHost device) throws Exception {
        DeviceHost.startStandIns();
        // The photo colour 0xFF604080 is opaque with red 0x60, green 0x40 and blue 0x80. The LUT
        // test compares against these values.
        return (EditImageActivity) device.openWithPhoto(tmp.newFolder("pics"), 0xFF604080, 0);
    }

    /** The editor opened as above, its filter tool's tab with that id name tapped. */
    private EditImageActivity openFilterTab(DeviceHost device, String tab) throws Exception {
        EditImageActivity editor = openEditor(device);
        // The ids are looked up by name as they stand, btn_fliter included.
        device.tap("btn_fliter");
        device.tap(tab);
        return editor;
    }

    @Test
    public void theStickerStoreMarksThePacksAndTakesOneOutOfTheEditorAndBack() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-sticker-store"));
        EditImageActivity editor = openEditor(device);
        device.tap("btn_stickers");
        // The sticker panel fetches every pack of the server's config into PhotoEditor/Sticker.
        File packs = new File(editor.getExternalFilesDir(null), "PhotoEditor/Sticker");
        // Polls for up to 200 × 50 ms = 10 s, until 13 pack folders exist and the stars pack holds
        // at least 8 files. The loop never fails by itself; the assertions after it do.
        for (int i = 0; i < 200 && (packs.list() == null || packs.list().length < 13 || new File(packs, "stars").list() == null
                || new File(packs, "stars").list().length < 8); i++) {
            Thread.sleep(50);
            device.settle();
        }
        device.tap("sticker_store");
        StickerStoreActivity store = (StickerStoreActivity) device.top();
        RecyclerView list = store.findViewById(R.id.sticker_list);
        // Waits up to 5 s for the store list to load. The count is then checked exactly, and every
        // pack is expected to be marked as present (state 1).
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            device.settle();
        }
        assertEquals(13, list.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) assertEquals(1, store.stickerItems.get(i).downloadState);

        StickerItemViewHolder first = (StickerItemViewHolder) list.findViewHolderForAdapterPosition(0);
        String name = store.stickerItems.get(0).name;
        // Touching the item removes the pack, so its state drops to 0 and a toast confirms it.
        first.itemTouch.performClick();
        device.settle();
        assertEquals(0, store.stickerItems.get(0).downloadState);
        assertEquals("Sticker category removed from editor", ShadowToast.getTextOfLatestToast());
        // The stored text lists each pack name followed by a comma, so the check looks for the
        // name with its comma.
        assertTrue(!ConfigFileReader.readText(store.prefKey).contains(name + ","));

        // The holder is fetched again after settling, since the rebind may have produced a
        // different holder.
        first = (StickerItemViewHolder) list.findViewHolderForAdapterPosition(0);
        first.rootView.performClick();
        device.settle();
        assertEquals(1, store.stickerItems.get(0).downloadState);
        assertTrue(ConfigFileReader.readText(store.prefKey).contains(name + ","));
        first = (StickerItemViewHolder) list.findViewHolderForAdapterPosition(0);
        // Once the pack is back, its row shows the delete icon, checked by the drawable's source
        // resource.
        assertEquals(R.drawable.ic_delete_icon, shadowOf(first.selectIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLockedFilterPackOfTheFilterShopAsksForPrime() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-filter-shop"));
        openEditor(device);
        device.tap("btn_fliter");
        device.tap("filter_shop");
        RecyclerView groups = device.top().findViewById(R.id.filter_list);
        // The shop lists 24 groups, and the group at position 1 is locked, so tapping it opens
        // Prime.
        assertEquals(24, groups.getAdapter().getItemCount());
        ((FilterGroupHolder) groups.findViewHolderForAdapterPosition(1)).background.performClick();
        device.settle();
        assertTrue(device.top() instanceof PrimeActivity);
    }

    @Test
    public void theArtFilterPackIsDownloadedOnFirstUseAndThenFilters() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-filter-download"));
        EditImageActivity editor = openFilterTab(device, "filters_art");
        File art = new File(FilterAssets.getArtFilterPath(editor.getApplicationContext()));
        // Polls up to 5 s until the art pack is ready, then requires its folder to be non-empty.
        for (int i = 0; i < 100 && !FilterAssets.isArtFilterReady(editor.getApplicationContext()); i++) {
            Thread.sleep(50);
            device.settle();
        }
        assertTrue(art.list().length > 0);
        device.tap("filters_art");
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        // The art tab lists 13 items; tapping the icon at position 1 selects that filter.
        assertEquals(13, filters.getAdapter().getItemCount());
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        device.settle();
        // The old bitmap is kept so the pixel at (32, 24) can be compared after apply. Mode 0 is
        // expected once the tool closes.
        Bitmap before = editor.mainBitmap;
        device.tap("apply");
        assertTrue(editor.mainBitmap.getPixel(32, 24) != before.getPixel(32, 24));
        assertEquals(0, editor.mode);
    }

    @Test
    public void theHomeFilterPacksOpenTheShopOfFilterGroupsAndStickerPacks() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-effect-shop"));
        device.launch();
        device.tap("splash_start");
        device.tap("home");
        device.tap("download_mellow_img");
        FilterEffectShopActivity shop = (FilterEffectShopActivity) device.top();
        // Page 0 of the shop holds the 24 filter groups. The sticker tab moves the pager to page
        // 1, which holds six packs.
        assertEquals(24, ((RecyclerView) shop.pageViews.get(0)).getAdapter().getItemCount());
        device.tap("tab_sticker");
        assertEquals(1, shop.viewPager.getCurrentItem());
        RecyclerView packs = (RecyclerView) shop.pageViews.get(1);
        assertEquals(6, packs.getAdapter().getItemCount());
        // None of the six packs is on the device yet: each row offers its download.
        for (int i = 0; i < 6; i++) {
            FilterGroupViewHolder row = (FilterGroupViewHolder) packs.findViewHolderForAdapterPosition(i);
            assertTrue(row.lockIcon.isShown());
            assertTrue(!row.primeIcon.isShown());
        }
    }

    @Test
    public void aFailedFilterPackDownloadShowsTheErrorToast() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-filter-download-fails"));
        EditImageActivity editor = openEditor(device);
        // The server goes away: its port is closed before the download starts.
        int port;
        // Port 0 makes the system pick a free port. The socket is closed at the end of the try
        // block, so nothing should be listening there when the download starts.
        try (java.net.ServerSocket gone = new java.net.ServerSocket(0)) {
            port = gone.getLocalPort();
        }
        // The previous server address is saved so the finally block can restore it for later tests
        // in the same JVM.
        String server = System.getProperty(Request.RESOURCE_SERVER);
        System.setProperty(Request.RESOURCE_SERVER, "http://127.0.0.1:" + port + "/");
        try {
            device.tap("btn_fliter");
            device.tap("filters_art");
            // Polls up to 5 s for the error toast, then asserts it, so a timeout fails with the
            // toast text that was actually seen.
            for (int i = 0; i < 100 && !editor.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                device.settle();
            }
            assertEquals(editor.getString(R.string.error), ShadowToast.getTextOfLatestToast());
            // The halo pack's download fails the same way.
            ShadowToast.reset();
            device.tap("filters_halo");
            device.waitFor(() -> editor.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty(Request.RESOURCE_SERVER, server);
        }
        // Neither pack counts as ready after a failed download.
        assertTrue(!FilterAssets.isArtFilterReady(editor.getApplicationContext()));
        assertTrue(!FilterAssets.isHaloFilterReady(editor.getApplicationContext()));
    }

    @Test
    public void aDownloadedLutFilterChangesTheColoursOfTheSavedPicture() throws Exception {
        DeviceHost device = new DeviceHost(new File("target/screens-lut-download"));
        EditImageActivity editor = openFilterTab(device, "filters_outside_r");
        File pack = new File(editor.getFilesDir(), "filter/outside_r");
        // The pack counts as downloaded once its folder under the app's files dir holds three
        // files named filter_lut_*.
        device.waitFor(() -> pack.list((dir, name) -> name.startsWith("filter_lut_")).length == 3);
        device.tap("filters_outside_r");
        RecyclerView filters = editor.findViewById(R.id.filters_list);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon).performClick();
        device.settle();
        device.tap("apply");
        device.tap("save_btn");
        // Saving goes through the dialog's Save button, and savedPicture reads back the file that
        // was written.
        device.tapButton("Save");
        // The pack's LUT turns the photo's colour (0x60, 0x40, 0x80) halfway to its own tint.
        int colour = DeviceHost.savedPicture().getPixel(32, 24);
        int change = 0;
        // Shifts 0, 8 and 16 take blue, green and red; alpha is ignored. For example, a saved
        // 0xFF705090 differs by 0x10 in each channel, a total of 48, which passes the check of
        // more than 40.
        for (int shift = 0; shift <= 16; shift += 8) change += Math.abs((colour >> shift & 0xFF) - (0xFF604080 >> shift & 0xFF));
        assertTrue("colour " + Integer.toHexString(colour), change > 40);
    }
}
