package com.dramenia;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.asynctask.MediaMessageHandler;
import app.feedback.ui.ChatSyncThread;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * While the feedback chat is open (bound), asks the feedback server every pollInterval for the
 * replies newer than the stored "time" and broadcasts them (ACTION_FEEDBACK) to the chat.
 */
public class FeedbackGetFeedBackService extends Service {
    public static final String ACTION_FEEDBACK = "com.dramenia.action.FEEDBACK";
    public static final String BROADCAST_ACTION = ACTION_FEEDBACK;

    public final long pollInterval = 30000L;
    public volatile boolean isRunning;
    public SharedPreferences cachePrefs;
    public final JSONObject requestJson = new JSONObject();
    /** The server's last answer: a JSON array of messages. */
    public String feedbackData;
    public String responseData;
    public String chatData;
    public JSONArray chatArray;
    public final ArrayList messageList = new ArrayList();
    public final MediaMessageHandler handler = new MediaMessageHandler(7, this);

    @Override
    public IBinder onBind(Intent intent) {
        if (!isRunning) {
            isRunning = true;
            new ChatSyncThread(this, 0).start();
        }
        return new Binder();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    /** Posts json to the server's messages address; the answer goes to handler as message what. */
    public void sendRequest(int what, String json) {
        String url = FeedbackMainActivity.serverUrl(this) + "/messages";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            feedbackData = responseData = response.body().string();
        } catch (Exception e) {
            return;
        }
        handler.sendEmptyMessage(what);
    }
}
