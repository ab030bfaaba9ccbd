/*
 * Feeds chat messages to a list view, inflating a client row for type 0 and a server row for any
 * other type. Rows are recycled through a MessageViewHolder kept as the view tag, and server rows
 * are tinted by their read flag. The items list is the only data source, context supplies colors
 * and drawables, and inflater builds rows, so all three must be set before the list first asks for
 * a view.
 */
package app.feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.camera.x.R;

import java.util.List;

public final class ChatAdapter extends BaseAdapter {
   public Context context;
   public LayoutInflater inflater;
   /**
    * Holds ChatMessage objects; a null list counts as an empty chat, so getCount returns 0.
    */
   public List items;

   @Override
   public final int getCount() {
      int count;
      if (this.items != null) {
         count = this.items.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0L;
   }

   @Override
   public final View getView(int position, View view, ViewGroup group) {
      List list = this.items;
      MessageViewHolder holder;
      // A recycled view is reused only when its layout was built for the same message type, so a
      // client row is never rebound as a server row.
      if (view != null && ((MessageViewHolder)view.getTag()).viewType == ((ChatMessage)list.get(position)).type) {
         holder = (MessageViewHolder)view.getTag();
      } else {
         holder = new MessageViewHolder();
         if (((ChatMessage)list.get(position)).type == 0) {
            holder.viewType = ((ChatMessage)list.get(position)).type;
            view = this.inflater.inflate(R.layout.feedback_item_message_client, null);
         } else {
            holder.viewType = ((ChatMessage)list.get(position)).type;
            view = this.inflater.inflate(R.layout.feedback_item_message_server, null);
         }

         holder.messageView = view.findViewById(R.id.tv_item_message);
         holder.timeView = view.findViewById(R.id.tv_item_time);
         holder.bubbleLayout = view.findViewById(R.id.feedback_message_bg);
         view.setTag(holder);
      }

      holder.messageView.setText(((ChatMessage)list.get(position)).content);
      holder.timeView.setText(((ChatMessage)list.get(position)).time);
      // Only type 1 rows are recolored. Because reuse needs a matching type, a client row never
      // carries server colors, and a type other than 0 or 1 keeps the server layout's default
      // colors.
      if (((ChatMessage)list.get(position)).type == 1) {
         boolean read = ((ChatMessage)list.get(position)).read;
         Context ctx = this.context;
         if (!read) {
            holder.messageView.setTextColor(ctx.getResources().getColor(R.color.feedback_server_new_message));
            holder.timeView.setTextColor(ctx.getResources().getColor(R.color.feedback_server_new_message));
            holder.bubbleLayout.setBackground(ctx.getResources().getDrawable(R.drawable.feedback_new_message_bg));
         } else {
            holder.messageView.setTextColor(ctx.getResources().getColor(R.color.feedback_server_message));
            holder.timeView.setTextColor(ctx.getResources().getColor(R.color.feedback_server_message));
            holder.bubbleLayout.setBackground(ctx.getResources().getDrawable(R.drawable.feedback_message_bg));
         }
      }

      return view;
   }
}
