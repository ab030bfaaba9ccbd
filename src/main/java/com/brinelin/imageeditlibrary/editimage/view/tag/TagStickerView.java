package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.crop.TagStickerFragment;
import app.sticker3.DraggableTagView;
import app.sticker3.DragListener;

/**
 * Layer of the editor that holds the tag stickers, one DraggableTagView child per tag. One tag at
 * a time is current: it shows its border and takes the text, colour and font of the tag panel.
 */
public class TagStickerView extends FrameLayout {
    public Context context;
    /** The tag panel that works on this layer. */
    public TagStickerFragment fragment;
    /** The view the tags are laid over; set once this layer is attached. */
    public ViewGroup container;
    public int tagCount;
    /** Set when a tag was added; refresh lays the tags out again and clears it. */
    public boolean dirty;
    public int tagWidth;
    public int tagHeight;
    public DragListener tagTouchListener;
    public Object tagChangeListener;
    public Bitmap tagBitmap;
    public DraggableTagView currentTag;
    /** The tag last touched; it becomes the current one. */
    public DraggableTagView currentSticker;
    public EditText editText;
    public boolean showInputText;
    public boolean editorShown;

    public TagStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        container = (ViewGroup) getParent();
    }

    public DraggableTagView getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(DraggableTagView tag) {
        currentTag = tag;
    }

    /** The tag drawn on top, the last child; null without tags. */
    public DraggableTagView getTopTag() {
        int count = getChildCount();
        return count == 0 ? null : (DraggableTagView) getChildAt(count - 1);
    }

    /** Makes tag the current one, the only one with a border. */
    public void selectTag(DraggableTagView tag) {
        clearSelection();
        currentTag = tag;
        currentSticker = tag;
        tag.setNeedDrawBorder(true);
    }

    /** Takes the border off every tag; no tag is current afterwards. */
    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((DraggableTagView) getChildAt(i)).setNeedDrawBorder(false);
        }
        currentTag = null;
        currentSticker = null;
    }

    public void clearTags() {
        removeAllViews();
        tagCount = 0;
        currentTag = null;
        currentSticker = null;
    }

    /** Adds a tag drawn from the image file at path, centred on this layer, and selects it. */
    public void addTag(String path) {
        DraggableTagView tag = new DraggableTagView(getContext());
        tag.setTagFilePath(path);
        if (tagTouchListener != null) {
            tag.setOnTagTouchListener(tagTouchListener);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, getWidth() - options.outWidth) >> 1;
        params.topMargin = Math.max(0, getHeight() - options.outHeight) >> 1;
        tag.setLayoutParams(params);
        addView(tag);
        tagCount++;
        dirty = true;
        setVisibility(VISIBLE);
        selectTag(tag);
    }

    public void setTagText(String text) {
        if (currentTag != null) {
            currentTag.setText(text);
        }
    }

    public void setTagTextColor(int color) {
        if (currentTag != null) {
            currentTag.setColor(color);
        }
    }

    /** Font by asset name. */
    public void setTagFont(String font) {
        if (currentTag != null) {
            currentTag.setFont(font);
        }
    }

    /** Font by file path. */
    public void setTextTypeface(String fontPath) {
        if (currentTag != null) {
            currentTag.setTypeface(fontPath);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setShowInputText(boolean show) {
        showInputText = show;
    }

    /** Opens the text input for the current tag. */
    public void showEditor() {
        editorShown = true;
        showInputText = true;
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /** Ends the editing of tags: the input is closed. */
    public void resetState() {
        editorShown = false;
        showInputText = false;
    }

    public void refresh() {
        dirty = false;
        requestLayout();
        invalidate();
    }
}
