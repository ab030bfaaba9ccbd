package app.feedback.ui;

import android.os.Message;

import com.dramenia.FeedbackMainActivity;

import app.support.FileStorage;

public final class LoadChatThread extends Thread {
   public final FeedbackMainActivity activity;

   public LoadChatThread(FeedbackMainActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Creates and reads CHATDATA.txt off the UI thread. historyJson is set before message 300 is sent,
    * so the handler sees the loaded text.
    */
   public final synchronized void run() {
      FileStorage.createFile(FileStorage.getChatDir(this.activity, FeedbackMainActivity.productName), "CHATDATA.txt");
      String chatData = FileStorage.readFile(FileStorage.getChatDir(this.activity, FeedbackMainActivity.productName), "CHATDATA.txt");
      FeedbackMainActivity host = this.activity;
      host.historyJson = chatData;
      Message message = new Message();
      message.what = 300;
      this.activity.handler.sendMessage(message);
   }
}
