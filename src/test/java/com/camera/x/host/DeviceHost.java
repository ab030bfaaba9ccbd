package com.camera.x.host;

import static org.robolectric.Shadows.shadowOf;

import app.ai.AiServer;
import app.billing.PlayStore;
import app.download.ResourceServer;
import app.web.PictureSearchServer;

import com.camera.x.R;
import com.dramenia.FeedbackServer;
import com.lzy.okgo.request.base.Request;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The device that the program runs on, in Robolectric: it starts the launcher from the manifest,
 * keeps the stack of screens that the program opens (handing results back, starting and binding its
 * services, drawing the shown windows between steps), taps views by id name, puts pictures into the
 * media store, and for each screen it reaches saves a PNG and prints the visible views with their id
 * names and texts.
 */
public final class DeviceHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Screens started for a result: the request code and the screen to hand the result to. */
    private final Map<Activity, Object[]> callers = new HashMap<>();
    /** Intents that the program sent to other apps (share, store pages...). */
    public final List<Intent> sentOutside = new ArrayList<>();
    private final File screens;
    private int shots;
    /** The service connections that the program has bound. */
    private List<ServiceConnection> connections = new ArrayList<>();
    /** The picture the shown windows are drawn into between steps, reused. */
    private Bitmap frame;
    private static PictureSearchServer pictureSearch;

    public DeviceHost(File screens) {
        this.screens = screens;
        screens.mkdirs();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        resetStore();
        // Services that the program binds are created and bound as a device does (Robolectric's real binding).
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new device's store: unpaid, owning nothing (a test that buys sets PlayStore.paid itself). */
    private static void resetStore() {
        PlayStore.paid = false;
        try {
            java.lang.reflect.Field owned = PlayStore.class.getDeclaredField("OWNED");
            owned.setAccessible(true);
            ((java.util.Set<?>) owned.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stand-in servers of stubs/ (resources, AI, feedback, picture search over stubs/web_pictures)
     * and points the program at them by the settings that the README names.
     */
    public static void startStandIns() throws IOException {
        System.setProperty(Request.RESOURCE_SERVER, ResourceServer.start());
        System.setProperty("camerax.ai.server", AiServer.start());
        synchronized (DeviceHost.class) {
            if (pictureSearch == null) pictureSearch = new PictureSearchServer(new File("stubs/web_pictures"));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("feedback_server", FeedbackServer.start())
                .putString("web_bg_search_url", pictureSearch.url() + "/api/?key=YOUR_PIXABAY_API_KEY&q=").commit();
    }

    /** Waits on the wall clock past a guard of that many ms, as a user does before tapping a guarded control again. */
    public static void waitPast(long guard) {
        try {
            Thread.sleep(guard + 50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Copies each picture of the folder into the device's camera folder and its media store. */
    public void addPictures(File folder) throws IOException {
        addPictures(folder, "Camera");
    }

    /** Copies each picture of the folder into that folder of the device's DCIM and its media store. */
    public void addPictures(File folder, String album) throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album);
        camera.mkdirs();
        File[] files = folder.listFiles();
        if (files == null) throw new IOException("no folder " + folder);
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (!name.matches(".*\\.(jpe?g|png|webp)")) continue;
            File copy = new File(camera, f.getName());
            Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(copy.getPath(), o);
            ContentValues v = new ContentValues();
            v.put(MediaStore.MediaColumns.DATA, copy.getPath());
            v.put(MediaStore.MediaColumns.DISPLAY_NAME, copy.getName());
            v.put(MediaStore.MediaColumns.TITLE, copy.getName().replaceAll("\\.[^.]*$", ""));
            v.put(MediaStore.MediaColumns.MIME_TYPE, name.endsWith("png") ? "image/png" : name.endsWith("webp") ? "image/webp" : "image/jpeg");
            v.put(MediaStore.MediaColumns.SIZE, copy.length());
            v.put(MediaStore.MediaColumns.WIDTH, o.outWidth);
            v.put(MediaStore.MediaColumns.HEIGHT, o.outHeight);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
    }

    /** Opens the manifest's launcher screen as the device's home screen does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher");
        open(intent, null, -1);
        settle();
        report("launch");
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the view with that id name on the topmost window; "back" presses the back key. */
    public void tap(String idName) {
        Activity top = top();
        if (top == null) throw new IllegalStateException("no screen is open");
        if (idName.equals("back")) {
            top.onBackPressed();
        } else {
            shown(idName).performClick();
        }
        settle();
        report("tap " + idName);
    }

    /** Runs the main thread and gives the program's worker threads time, opening what it starts. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 4; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            boolean changed = follow();
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Draws the shown windows that changed since their last draw, as a device does each frame (some views move on in their draw). */
    private void draw() {
        Activity top = top();
        // A finishing screen is drawn no more, nor are the screens below the top one, which are not seen.
        if (top == null || top.isFinishing()) return;
        List<View> roots = rootViews();
        roots = roots.subList(Math.max(0, roots.indexOf(top.getWindow().getDecorView())), roots.size());
        for (View root : roots) {
            if (!root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(Math.max(root.getWidth(), frame == null ? 1 : frame.getWidth()),
                        Math.max(root.getHeight(), frame == null ? 1 : frame.getHeight()), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Opens started screens and services, and closes finished screens. True when anything moved. */
    private boolean follow() {
        boolean changed = false;
        Activity caller = top();
        Map<Intent, Integer> forResult = new HashMap<>();
        List<Intent> started = new ArrayList<>();
        if (caller != null) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                forResult.put(r.intent, r.requestCode);
            }
            for (Intent i; (i = shadowOf(caller).getNextStartedActivity()) != null; ) started.add(i);
        }
        for (Intent i : forResult.keySet()) if (!started.contains(i)) started.add(i);
        for (Intent intent : started) {
            Integer code = forResult.get(intent);
            open(intent, code != null && code >= 0 ? requester(caller) : caller, code == null ? -1 : code);
            changed = true;
        }
        // Robolectric lists each bind among the started services too; it binds those itself (bindRealServices).
        List<ServiceConnection> bound = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        int binds = 0;
        for (ServiceConnection c : bound) if (!connections.contains(c)) binds++;
        connections = bound;
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (binds-- <= 0) startService(service);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The screen that asked for a result: Robolectric keeps no caller, but an Activity that starts one
     * for a result marks itself (mStartedActivity). A screen below the top may ask (a receiver of it).
     */
    private Activity requester(Activity top) {
        try {
            java.lang.reflect.Field asked = Activity.class.getDeclaredField("mStartedActivity");
            asked.setAccessible(true);
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (asked.getBoolean(a)) {
                    asked.setBoolean(a, false);
                    return a;
                }
            }
        } catch (ReflectiveOperationException e) {
            return top;
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> cls = screenFor(intent);
        if (cls == null) {
            sentOutside.add(intent);
            System.out.println("== sent to another app: " + intent + (intent.getExtras() != null ? " extras " + intent.getExtras() : ""));
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        if (caller != null && requestCode >= 0) callers.put(controller.get(), new Object[]{requestCode, caller});
        if (below != null && !below.get().isFinishing()) below.stop();
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> screenFor(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) return null;
            name = info.activityInfo.name;
        } else if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the program starts a screen that is missing: " + name, e);
        }
    }

    /** Closes a finished screen; when it was on top, hands its result to the screen that asked and resumes that. */
    private void close(int index) {
        boolean wasTop = index == stack.size() - 1;
        ActivityController<? extends Activity> done = stack.remove(index);
        Activity finished = done.get();
        if (wasTop && !finished.isDestroyed()) done.pause();
        Object[] asked = callers.remove(finished);
        ActivityController<? extends Activity> back = !wasTop || stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (asked != null && asked[1] instanceof Activity && !((Activity) asked[1]).isDestroyed()) {
            shadowOf((Activity) asked[1]).callOnActivityResult((Integer) asked[0], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        if (back != null && !back.get().isFinishing()) back.restart().resume();
        if (!finished.isDestroyed()) (wasTop ? done.stop() : done).destroy();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the program starts a service that is missing: " + intent, e);
        }
    }

    /** The windows on screen, bottom first: the activity's, then dialogs and pop-ups over it. */
    @SuppressWarnings("unchecked")
    public List<View> rootViews() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(instance)) {
                if (v.getVisibility() == View.VISIBLE && v.getWindowToken() != null) roots.add(v);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Activity top = top();
        if (top != null && !roots.contains(top.getWindow().getDecorView())) roots.add(0, top.getWindow().getDecorView());
        return roots;
    }

    /** Writes the picture into the folder under that name, as a PNG or (else) a JPEG of that quality. */
    public static void writePicture(File folder, String name, Bitmap picture, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            picture.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /** Opens the launcher screen, taps its start button and then the home page. */
    public void openHome() {
        launch();
        tap("splash_start");
        tap("home");
    }

    /** Taps the home page's tool at that place (the layout inside its item, which takes the tap). */
    public void tapTool(int place) {
        RecyclerView tools = top().findViewById(R.id.rv_home_btn);
        tools.findViewHolderForAdapterPosition(place).itemView.findViewById(R.id.layout).performClick();
        settle();
    }

    /** Puts a plain 64 x 48 photo of that colour on the device, opens the home page's tool at place and picks it. */
    public Activity openWithPhoto(File folder, int colour, int place) throws IOException {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        writePicture(folder, "photo.jpg", picture, 90);
        addPictures(folder);
        openHome();
        tapTool(place);
        pickFirst();
        return top();
    }

    /**
     * Puts one 80 x 60 photo, red on the left and blue from x = 35 on, on a subscriber's device (saving is a
     * Prime tool) and opens the home page.
     */
    public void openHomeWithRedAndBlue(File folder) throws IOException {
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        for (int y = 0; y < 60; y++) for (int x = 35; x < 80; x++) picture.setPixel(x, y, Color.BLUE);
        writePicture(folder, "p0.png", picture, 100);
        addPictures(folder);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_prime_month", true).commit();
        openHome();
    }

    /** Picks the first photo of the picker and confirms. */
    public void pickFirst() {
        tapItem("rv_image", 0);
        tap("confirm");
    }

    /** Settles the device until done holds, at most 40 times, and checks that it does. */
    public void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) settle();
        Assert.assertTrue(done.getAsBoolean());
    }

    /** The shown view with that id name, on the topmost window that holds one. */
    public View shown(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = null;
        for (View root : rootViews()) {
            View found = root.findViewById(id);
            if (found != null && found.isShown()) view = found;
        }
        Assert.assertNotNull("no " + idName + " shown", view);
        return view;
    }

    /**
     * Taps the item at index of the shown list with that id name (a list view's row as the list takes a tap; a
     * recycler view's item at that position, scrolled to first).
     */
    public void tapItem(String list, int index) {
        ViewGroup items = (ViewGroup) shown(list);
        View row = items.getChildAt(index);
        if (items instanceof RecyclerView) {
            ((RecyclerView) items).scrollToPosition(index);
            settle();
            row = ((RecyclerView) items).findViewHolderForAdapterPosition(index).itemView;
        }
        if (items instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) items;
            int position = rows.getFirstVisiblePosition() + index;
            rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        settle();
    }

    /** A finger stroke across the view, from (x0, y0) to (x1, y1) as fractions of its size. */
    public void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 8; i++) {
            float f = i / 8f;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * f) * w, (y0 + (y1 - y0) * f) * h, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        settle();
    }

    /** A finger stroke across the part of the view (in its pixels), from (x0, y0) to (x1, y1) as fractions of the part. */
    public void stroke(View v, RectF part, float x0, float y0, float x1, float y1) {
        float w = v.getWidth(), h = v.getHeight();
        stroke(v, (part.left + part.width() * x0) / w, (part.top + part.height() * y0) / h,
                (part.left + part.width() * x1) / w, (part.top + part.height() * y1) / h);
    }

    /** Drags the shown bar's thumb to fraction f of its width. */
    public void drag(String idName, float f) {
        SeekBar bar = (SeekBar) shown(idName);
        stroke(bar, 0.02f, 0.5f, f, 0.5f);
    }

    /** Taps the button with that text in the topmost window (a dialog's buttons have no id). */
    public void tapButton(String text) {
        List<View> roots = rootViews();
        clickButton(roots.get(roots.size() - 1), text);
        settle();
    }

    /** Clicks the first shown button with that text under v; true when one was found. */
    public static boolean clickButton(View v, String text) {
        if (v instanceof Button && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The pictures saved in the camera folders whose names match the pattern. */
    public static List<File> savedImages(String pattern) {
        List<File> saved = new ArrayList<>();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        for (String folder : new String[]{"Camera", "Camera X"}) {
            File[] files = new File(dcim, folder).listFiles();
            if (files == null) continue;
            for (File f : files) if (f.isFile() && f.getName().matches(pattern)) saved.add(f);
        }
        return saved;
    }

    /** The one picture saved in the "Camera X" folder where the program saves, decoded. */
    public static Bitmap savedPicture() {
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera X").listFiles();
        Assert.assertNotNull(saved);
        Assert.assertEquals(1, saved.length);
        Assert.assertTrue(saved[0].isFile());
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        Assert.assertNotNull(photo);
        return photo;
    }

    /** Taps the screen's save button and the dialog's Save; the one picture saved in "Camera X", of that size. */
    public Bitmap savePicture(String saveButton, int width, int height) {
        tap(saveButton);
        tapButton("Save");
        Bitmap photo = savedPicture();
        Assert.assertEquals(width, photo.getWidth());
        Assert.assertEquals(height, photo.getHeight());
        return photo;
    }

    /** Saves the screen as a PNG and prints its visible views. */
    public void report(String step) {
        Activity top = top();
        if (top == null) {
            System.out.println("== " + step + ": no screen is open");
            return;
        }
        List<View> roots = rootViews();
        View decor = top.getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            int save = canvas.save();
            if (root != decor) canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File png = new File(screens, String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== " + step + ": " + top.getClass().getName() + " -> " + png);
        for (View root : roots) print(root, 1);
    }

    private void print(View v, int depth) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = app.getResources().getResourceEntryName(v.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = "#" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " id=" + id)
                    + (text.isEmpty() ? "" : " text=\"" + text.replace("\n", "\\n") + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), id.isEmpty() && text.isEmpty() ? depth : depth + 1);
        }
    }
}
