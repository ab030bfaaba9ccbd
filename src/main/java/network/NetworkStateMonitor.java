package network;

import android.content.Context;
import android.widget.Toast;

import app.background.ResourceCallback;
import app.decor2.DecorAdapter;
import app.decor2.DecorViewHolder;
import app.window.ToastUtils;

import com.camera.x.R;

/**
 * Follows the download of one beauty decor (kind 3): while it loads, its position is in the
 * adapter's loadedPositions, so the item shows its spinner; once the file is there the item is
 * clicked so the decor is applied.
 */
public final class NetworkStateMonitor implements ResourceCallback {
    public final DecorAdapter adapter;
    public final DecorViewHolder holder;
    public final int position;
    public final Context context;
    public final int kind;

    public NetworkStateMonitor(DecorAdapter adapter, DecorViewHolder holder, int position, Context context, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        adapter.loadedPositions.add(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onError() {
        adapter.loadedPositions.remove(position);
        adapter.notifyItemChanged(position);
        ToastUtils.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        adapter.loadedPositions.remove(position);
        adapter.notifyItemChanged(position);
        holder.itemView.performClick();
    }
}
