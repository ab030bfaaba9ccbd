/*
 * Gathers the editor screen's views, panels and bitmaps in public fields that tool fragments read
 * and write directly, and leaves setMainBitmap to the concrete editor. No field is assigned here,
 * so each is null (mode is 0) until a subclass sets it, and any tool touching one must allow for
 * that.
 */
package app.editor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.CropImageView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.progress.loading.rotate.RotateLoading;

/**
 * The editor screen as its tool fragments see it: the image views, panels and bitmaps that
 * EditImageActivity binds and the tools share.
 */
public abstract class EditImageHost extends BaseCommonActivity {
    public int mode;
    public Bitmap originalBitmap;
    public Bitmap currentBitmap;
    public ImageViewTouch mainImage;
    /**
     * overlayImage and overlayImageView are separate fields; setting one leaves the other
     * unchanged.
     */
    public ImageViewTouch overlayImage;
    public ImageViewTouch overlayImageView;
    public ImageViewTouch previewImage;
    public View compareView;
    public View hintView;
    public CropImageView cropPanel;
    public TagStickerView tagStickerView;
    public View tagActionView;
    /** The tag page's confirm button and its text input row. */
    public View applyButton;
    public View inputPanel;
    public EditText inputText;
    public View optionPanel;
    public FrameLayout contentLayout;
    public CustomViewPager bottomGallery;
    public CustomViewPager menuPager;
    public ImageView previewView;
    public ImageView imageView;
    public FrameLayout container;
    public FrameLayout filterContainer;
    public LinearLayout filterBar;
    public FrameLayout filterBarTouchArea;
    /**
     * A SeekBar, so it can be dragged as well as show a value.
     */
    public SeekBar progressBar;
    public TextView progressText;
    public BackgroundView backgroundView;
    public CustomViewPager viewPager;
    public View confirmButton;
    public View titleLayout;
    public RotateLoading loadingView;

    /**
     * Abstract, so each concrete editor decides what installing a new main bitmap does to the
     * fields above.
     */
    public abstract void setMainBitmap(Bitmap bitmap);
}
