/*
 * Runs one of two chat-file saves on a worker, chosen by mode. Mode 0 merges the history stored in
 * CHATDATA.txt with newly fetched messages held by FeedbackGetFeedBackService, writes the merged
 * JSON back and stops the service. Any other mode writes FeedbackMainActivity's chatArray to the
 * same file and drops the array. target must be a MediaMessageHandler wrapping the service for
 * mode 0 and the activity otherwise, or the casts fail.
 */
package app.feedback.ui;

import com.dramenia.FeedbackGetFeedBackService;
import com.dramenia.FeedbackMainActivity;

import app.asynctask.MediaMessageHandler;
import app.support.FileStorage;
import app.support.MessageUtils;

public final class ChatSaveTask implements Runnable {
   public final int mode;
   public final Object target;

   public ChatSaveTask(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   private final synchronized void persistChatAndStop() {
      // The file is created first so the read below finds it even on the first run.
      FileStorage.createFile(FileStorage.getChatDir((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target, FeedbackMainActivity.productName), "CHATDATA.txt");
      ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatData = FileStorage.readFile(FileStorage.getChatDir((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target, FeedbackMainActivity.productName), "CHATDATA.txt");
      // A missing or empty file adds nothing, so only the fetched messages end up saved.
      if (((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatData != null && !((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatData.equals("")) {
         ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).messageList.addAll(MessageUtils.parseMessages(((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatData));
      }

      ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).messageList.addAll(0, MessageUtils.parseMessagesWithTime(((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).responseData));
      ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatArray = MessageUtils.toJsonArray(((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).messageList);
      // Fetched messages were inserted at index 0, so the file lists them ahead of the stored
      // history; the list is then cleared so the next run does not save them twice.
      FileStorage.writeFile(((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).chatArray.toString(), FileStorage.getChatDir((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target, FeedbackMainActivity.productName), "CHATDATA.txt");
      ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).messageList.clear();
      ((FeedbackGetFeedBackService)((MediaMessageHandler)this.target).target).stopSelf();
   }

   private final synchronized void saveAndClearChat() {
      FileStorage.writeFile(((FeedbackMainActivity)this.target).chatArray.toString(), FileStorage.getChatDir((FeedbackMainActivity)this.target, FeedbackMainActivity.productName), "CHATDATA.txt");
      if (((FeedbackMainActivity)this.target).chatArray != null) {
         ((FeedbackMainActivity)this.target).chatArray = null;
      }
   }

   public final void run() {
      switch (this.mode) {
         case 0:
            this.persistChatAndStop();
            return;
         default:
            this.saveAndClearChat();
      }
   }
}
