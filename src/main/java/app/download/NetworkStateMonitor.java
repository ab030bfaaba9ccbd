package app.download;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.background.ResourceCallback;
import app.crop.TagStickerFragment;
import app.tags.TagItemHolder;
import app.window.ToastUtils;

import com.camera.x.R;

/**
 * Follows the download of one tag (ClickDispatcher type 2): the item shows its spinner while
 * loading; once the file is there the download icon goes and the item is clicked so the tag is
 * added.
 */
public final class NetworkStateMonitor implements ResourceCallback {
    public final TagStickerFragment fragment;
    public final TagItemHolder holder;
    public final int position;
    public final Context context;
    public final int kind;

    public NetworkStateMonitor(TagStickerFragment fragment, TagItemHolder holder, int position, Context context, int kind) {
        this.fragment = fragment;
        this.holder = holder;
        this.position = position;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        holder.downloadIcon.setVisibility(View.GONE);
        holder.loadingView.setVisibility(View.VISIBLE);
        holder.loadingView.start();
    }

    @Override
    public void onError() {
        holder.loadingView.stop();
        holder.loadingView.setVisibility(View.GONE);
        holder.downloadIcon.setVisibility(View.VISIBLE);
        ToastUtils.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        holder.loadingView.stop();
        holder.loadingView.setVisibility(View.GONE);
        holder.image.performClick();
    }
}
