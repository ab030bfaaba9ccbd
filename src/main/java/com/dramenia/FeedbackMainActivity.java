/*
 * Runs a feedback chat screen. onCreate wires the views, restores the unsent draft from the
 * "cache" preferences, registers for reply broadcasts, binds the polling service and starts
 * loading the saved chat on another thread. pickImage and onActivityResult attach at most one
 * picture per visit. send packs the text, type and picture into JSON, which a background thread
 * posts to the server, and the outcome reaches handler as message 100 or 200. onDestroy removes
 * the receiver, unbinds the service and turns messages into chatArray before the save thread
 * starts.
 */
package com.dramenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.x.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.broadcast.BroadcastUtils;
import app.asynctask.MediaMessageHandler;
import app.feedback.ui.ChatAdapter;
import app.feedback.ui.ChatMessage;
import app.feedback.ui.ChatSaveTask;
import app.feedback.ui.InputWatcher;
import app.feedback.ui.LoadChatThread;
import app.feedback.ui.NoopServiceConnection;
import app.feedback.ui.PermissionClickListener;
import app.photo.ActionReceiver;
import app.support.MessageUtils;
import app.window.ToastUtils;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The feedback chat: the user writes a message, may attach a picture, and sends it to the feedback
 * server; the server's replies, which FeedbackGetFeedBackService polls for, come in as broadcasts.
 * The chat is kept in the app's files between visits.
 */
public class FeedbackMainActivity extends AppCompatActivity {
    /**
     * Set from the package name in onCreate and sent as product_name. Because it is static, it
     * holds the value set by the last instance created.
     */
    public static String productName;

    public ListView listView;
    public EditText inputText;
    public TextView countText, imageHintText;
    public RadioGroup typeGroup;
    public ImageView imagePreview;
    public View imageButton, addImageView;
    public ProgressDialog progressDialog;
    public ChatAdapter adapter;
    /**
     * This same list object is given to the adapter as its items, so the chat on screen and the
     * chat converted in onDestroy are one list.
     */
    public final ArrayList messages = new ArrayList();
    public ChatMessage lastMessage;
    public String content, historyJson;
    public JSONArray chatArray;
    public Bitmap image;
    /**
     * Editor of the private "cache" preferences, whose content_cache entry fills the input in
     * onCreate.
     */
    public SharedPreferences.Editor editor;
    public MediaMessageHandler handler;
    public ActionReceiver replyReceiver;
    public final NoopServiceConnection serviceConnection = new NoopServiceConnection();

    /**
     * Where the feedback server answers; the "feedback_server" setting points it elsewhere.
     */
    public static String serverUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("feedback_server", "http://localhost:8080/feedback");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        productName = getPackageName();
        handler = new MediaMessageHandler(8, this);
        SharedPreferences cache = getSharedPreferences("cache", Context.MODE_PRIVATE);
        editor = cache.edit();

        listView = findViewById(R.id.list_view);
        inputText = findViewById(R.id.et_content);
        countText = findViewById(R.id.tv_count);
        imageHintText = findViewById(R.id.tv_image_hint);
        typeGroup = findViewById(R.id.rg_type);
        imagePreview = findViewById(R.id.iv_image);
        imageButton = findViewById(R.id.rl_image);
        addImageView = findViewById(R.id.iv_add_image);
        // The watcher is attached before the draft is restored, so it already runs for the
        // restored text.
        inputText.addTextChangedListener(new InputWatcher(this, 0));
        inputText.setText(cache.getString("content_cache", ""));

        adapter = new ChatAdapter();
        adapter.context = this;
        adapter.inflater = LayoutInflater.from(this);
        adapter.items = messages;
        listView.setAdapter(adapter);

        imageButton.setOnClickListener(v -> pickImage());
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
        findViewById(R.id.back).setOnClickListener(v -> finish());

        replyReceiver = new ActionReceiver(16, this);
        // Replies arrive as broadcasts with the service's ACTION_FEEDBACK action, and onDestroy
        // removes this receiver again.
        BroadcastUtils.registerReceiver(this, replyReceiver, new IntentFilter(FeedbackGetFeedBackService.ACTION_FEEDBACK));
        // BIND_AUTO_CREATE starts the service if it is not running, and it stays bound until
        // onDestroy unbinds it.
        bindService(new Intent(this, FeedbackGetFeedBackService.class), serviceConnection, BIND_AUTO_CREATE);
        new LoadChatThread(this).start();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(replyReceiver);
        unbindService(serviceConnection);
        // The chat is turned into JSON here, on the UI thread, before the save task is started on
        // its own thread with this activity.
        chatArray = MessageUtils.toJsonArray(messages);
        new Thread(new ChatSaveTask(1, this)).start();
        super.onDestroy();
    }

    private void pickImage() {
        // From API 33 (TIRAMISU) reading pictures needs READ_MEDIA_IMAGES, and below it
        // READ_EXTERNAL_STORAGE. The listener gets 0 or 1 for the same split.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        // Without the permission, an explanation dialog is shown and no picker opens in this call.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage(R.string.feedback_add_image)
                    .setPositiveButton(android.R.string.ok, new PermissionClickListener(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 0 : 1))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
        }
        // Request code 2 is the one onActivityResult checks for.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // If the picture cannot be read, the earlier image and preview stay as they were.
                image = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (Exception e) {
                return;
            }
            imagePreview.setImageBitmap(image);
            imagePreview.setVisibility(View.VISIBLE);
            addImageView.setVisibility(View.GONE);
            imageHintText.setText("");
            // The image button stops reacting, so only one picture can be chosen per visit.
            imageButton.setClickable(false);
        }
    }

    /**
     * Sends the written text (and the picture, if any) to the feedback server. Empty text is not
     * sent.
     */
    private void send() {
        // The text is trimmed, so text of spaces only counts as empty.
        content = inputText.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        final JSONObject request = new JSONObject();
        try {
            request.put("uid", MessageUtils.getOrCreateUid(getApplicationContext()));
            request.put("product_name", productName);
            request.put("content", content);
            // Type is 1 when the suggestion button is checked, and 0 for any other choice or none.
            request.put("type", typeGroup.getCheckedRadioButtonId() == R.id.rb_suggestion ? 1 : 0);
            if (image != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 80, out);
                // The picture is JPEG at quality 80, Base64 without line breaks, so it fits in the
                // JSON as one string.
                request.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            // A JSON failure is reported as message 200, the same as a failed request, while the
            // progress dialog is already showing.
            handler.sendEmptyMessage(200);
            return;
        }
        final String url = serverUrl(this) + "/send";
        // OkHttp's execute blocks, and Android forbids network calls on the main thread, so the
        // request runs here and the result goes back through handler.
        new Thread(() -> {
            Message message = new Message();
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(request.toString(), MediaType.get("application/json"))).build()).execute()) {
                // 100 for an HTTP status from 200 to 299, and 200 for any other status or an
                // error. Try-with-resources closes the response in every case.
                message.what = response.isSuccessful() ? 100 : 200;
            } catch (Exception e) {
                message.what = 200;
            }
            handler.sendMessage(message);
        }).start();
    }
}
