package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import common.request.api.callback.FileDownloadCallback;
import common.request.api.model.DownloadResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.core.ZipUtils;

/** A pack download as the editors run it: the client sent to the local resource server by the setting. */
@RunWith(RobolectricTestRunner.class)
public class ResourceServerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void pointAtServer() throws Exception {
        System.setProperty(Request.RESOURCE_SERVER, ResourceServer.start());
    }

    @After
    public void clear() {
        System.clearProperty(Request.RESOURCE_SERVER);
    }

    private DownloadResponse<File> download(String url, String name) throws Exception {
        final DownloadResponse<File>[] result = new DownloadResponse[1];
        new GetRequest<File>(url).tag(name).execute(new FileDownloadCallback(dir.getRoot().getPath(), name) {
            @Override
            public void onSuccess(DownloadResponse<File> response) {
                result[0] = response;
            }

            @Override
            public void onError(DownloadResponse<File> response) {
                result[0] = response;
            }
        });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        return result[0];
    }

    @Test
    public void configListsPacksThatUnpackIntoTheirFolder() throws Exception {
        DownloadResponse<File> config = download("https://res.example/camerax_res_cfg.txt", "camerax_res_cfg.txt");
        assertTrue(config.isSuccessful());
        String pack = new JSONObject(new String(Files.readAllBytes(config.body.toPath())))
                .getJSONArray("sticker").getJSONObject(0).getString("1");
        DownloadResponse<File> zip = download(pack, "arrow.zip");
        assertTrue(zip.isSuccessful());
        ZipUtils.unzip(zip.body.getAbsolutePath(), dir.getRoot().getPath());
        File[] stickers = new File(dir.getRoot(), "arrow").listFiles();
        assertEquals(8, stickers.length);
        assertNotNull(BitmapFactory.decodeFile(stickers[0].getPath()));
    }

    @Test
    public void themePackUnpacksFlatIntoItsFolder() throws Exception {
        DownloadResponse<File> zip = download("https://assets.example/photo_editor/resource/s20_camera/ShapeFrame.zip", "ShapeFrame.zip");
        File folder = new File(dir.getRoot(), "shape_frame");
        ZipUtils.unzip(zip.body.getAbsolutePath(), folder.getPath());
        assertTrue(new File(folder, "shape_frame_01.png").isFile());
        assertEquals(16, folder.list().length);
    }

    @Test
    public void unknownFileFailsTheDownload() throws Exception {
        DownloadResponse<File> response = download("https://cdn.example/none.bin", "none.bin");
        assertNull(response.body);
        assertNotNull(response.exception);
    }
}
