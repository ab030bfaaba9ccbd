package app.download;

import android.view.View;

import com.base.common.utils.StatistTimeUtils;

import app.background.ResourceCallback;
import app.crop.ShapeFrameFragment;

/**
 * Follows the download of the shape frame pack from the editor's frame panel: the spinner runs in
 * place of the download mark, and once the pack is unpacked the shape tab opens. times[0] and
 * times[1] receive the start and finish times.
 */
public final class DownloadCallback implements ResourceCallback {
    public final ShapeFrameFragment host;
    public final long[] times;

    public DownloadCallback(ShapeFrameFragment host, long[] times, int kind, boolean unused) {
        this.host = host;
        this.times = times;
    }

    @Override
    public void onStart() {
        times[0] = System.currentTimeMillis();
        if (host.loading != null) {
            host.loading.start();
        }
        if (host.ivDownload != null) {
            host.ivDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        if (host.loading != null) {
            host.loading.stop();
        }
        if (host.ivDownload != null) {
            host.ivDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        times[1] = System.currentTimeMillis();
        if (host.getContext() != null) {
            StatistTimeUtils.bucketDuration(times[1] - times[0]);
        }
        if (host.loading != null) {
            host.loading.stop();
        }
        if (host.isVisible()) {
            host.changeShapeFrame();
        }
    }
}
