package app.ai.tasks;

import app.decor.ScrollCallback;
import image.beauty.com.imagebeauty.BeautyActivity;

/**
 * Compare press on the beauty filter page: the unfiltered picture shows while the compare button
 * is held and the filtered one again on release. kind 0 is the only kind.
 */
public final class FilterType implements ScrollCallback {
    public final int kind;
    public final ModeController fragment;

    public FilterType(int kind, ModeController fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onStart2() {
        BeautyActivity activity = (BeautyActivity) fragment.editorBinding;
        activity.previewImage.setImageBitmap(activity.mainBitmap);
    }

    @Override
    public void onStop() {
        BeautyActivity activity = (BeautyActivity) fragment.editorBinding;
        activity.previewImage.setImageBitmap(fragment.currentBitmap);
    }
}
