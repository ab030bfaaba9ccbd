/*
 * Plain data for one chat message; type picks the row layout.
 */
package app.feedback.ui;

public final class ChatMessage {
   public String content;
   public boolean read;
   public int type;
   public long createdAt;
   public String time;
}
