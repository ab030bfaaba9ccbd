package app.photo;

import android.view.View;
import android.widget.Toast;

import com.camera.x.R;

import app.background.ResourceCallback;
import app.crop.FilterFragment;
import app.window.ToastUtils;

/**
 * Download of the art filter pack from the editor's filter tab: once the pack is in place its
 * download mark goes and, while the fragment is still added, the art tab opens.
 */
public final class ArtDownloadCallback implements ResourceCallback {
    public final FilterFragment fragment;

    public ArtDownloadCallback(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError() {
        if (fragment.getActivity() != null) {
            ToastUtils.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        if (fragment.downloadArt != null) {
            fragment.downloadArt.setVisibility(View.GONE);
        }
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }
        fragment.clearTabSelection();
        if (fragment.artText != null) {
            fragment.artText.setBackgroundResource(R.drawable.item_tab_select_bg);
        }
        fragment.artSelected = true;
        fragment.filtersLayout.setVisibility(View.VISIBLE);
        fragment.setupArtAdapter();
    }
}
