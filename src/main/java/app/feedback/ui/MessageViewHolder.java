/*
 * Cached views of one chat row plus the message type its layout was inflated for.
 */
package app.feedback.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class MessageViewHolder {
   public LinearLayout bubbleLayout;
   public TextView messageView;
   public TextView timeView;
   public int viewType;
}
