/*
 * Sends the feedback service's requests off the UI thread. Mode 0 keeps polling with request kind
 * 2, filling the shared requestJson with uid, product name and the last cached time. Any other
 * mode sends request kind 1 once, using requestJson as it stands.
 */
package app.feedback.ui;

import android.content.Context;
import com.dramenia.FeedbackGetFeedBackService;
import com.dramenia.FeedbackMainActivity;

import app.support.MessageUtils;

import org.json.JSONException;

public final class ChatSyncThread extends Thread {
   public final int mode;
   public final FeedbackGetFeedBackService service;

   public ChatSyncThread(FeedbackGetFeedBackService service, int mode) {
      super();
      this.mode = mode;
      this.service = service;
   }

   public final void run() {
      switch (this.mode) {
         case 0: {
            // Polls the server for as long as the service keeps running
            while (this.service.isRunning) {
               try {
                  this.service.cachePrefs = this.service.getSharedPreferences("cache", Context.MODE_PRIVATE);
                  try {
                     // JSONObject.put replaces existing keys, so the shared object is refreshed on
                     // each pass rather than grown; time falls back to 0 when the cache holds
                     // none.
                     this.service.requestJson.put("uid", MessageUtils.getOrCreateUid(this.service.getApplicationContext())).put("product_name", FeedbackMainActivity.productName).put("time", this.service.cachePrefs.getLong("time", 0L));
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }

                  this.service.sendRequest(2, this.service.requestJson.toString());
                  // pollInterval sets the gap between requests and how long the loop may still
                  // sleep after isRunning turns false.
                  Thread.sleep(this.service.pollInterval);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
            return;
         }
         default: {
            this.service.sendRequest(1, this.service.requestJson.toString());
         }
      }
   }
}
