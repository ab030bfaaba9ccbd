package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.blur.ClickDispatcher;
import app.sticker4.TextFragment;
import app.ui2.ObjectWrapper;

import sticker.StickerView2;

/**
 * Text layer of the collage: every child is one text item (a StickerView2). The selected item
 * takes the text, colour and font typed in the text panel; a tap selects an item and a drag moves
 * it. An item's delete button removes it through ClickDispatcher 19, which finds this layer through
 * the item's text listener.
 */
public class TextStickerView extends FrameLayout {
    public TextFragment textPanel;
    public EditText editText;
    public StickerView2 selectedPiece;
    /** Number of text items added and not removed. */
    public int textCount;
    public boolean dirty;
    public boolean inEditMode;
    public boolean showInputText;
    private float lastX;
    private float lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        inEditMode = true;
    }

    public void setShowInputText(boolean show) {
        showInputText = show;
    }

    public StickerView2 getCurrentTextPiece() {
        return selectedPiece;
    }

    /** Adds a text item in the middle of the layer and selects it. */
    public void addDefaultText() {
        StickerView2 piece = new StickerView2(getContext(), null, 0);
        piece.setText(editText != null && editText.length() > 0 ? editText.getText().toString() : "Text");
        piece.deleteButton.setOnClickListener(new ClickDispatcher(19, piece));
        piece.setOnTextTouchListener(new ObjectWrapper(19, this));
        addView(piece, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textCount++;
        select(piece);
    }

    public void setText(String text) {
        if (selectedPiece == null) {
            if (text == null || text.isEmpty()) {
                return;
            }
            addDefaultText();
        }
        selectedPiece.setText(text);
    }

    public void setTextColor(int color) {
        if (selectedPiece != null) {
            selectedPiece.setColor(color);
        }
    }

    /** Font from a font file path. */
    public void setTextFont(String path) {
        if (selectedPiece != null) {
            selectedPiece.setTypeface(path);
        }
    }

    public void setTextTypeface(Typeface typeface) {
        if (selectedPiece != null) {
            selectedPiece.textView.setTypeface(typeface);
            selectedPiece.invalidate();
        }
    }

    /** Hides the border of the selected item. */
    public void clearEdit() {
        if (selectedPiece != null) {
            selectedPiece.setNeedDrawBorder(false);
        }
    }

    public void exitEditMode() {
        inEditMode = false;
        editText = null;
    }

    public void refreshLayout() {
        dirty = false;
        requestLayout();
        invalidate();
    }

    private void select(StickerView2 piece) {
        clearEdit();
        selectedPiece = piece;
        piece.setNeedDrawBorder(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (child instanceof StickerView2 && event.getX() >= child.getX() && event.getX() <= child.getX() + child.getWidth()
                            && event.getY() >= child.getY() && event.getY() <= child.getY() + child.getHeight()) {
                        select((StickerView2) child);
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (selectedPiece != null) {
                    selectedPiece.setTranslationX(selectedPiece.getTranslationX() + event.getX() - lastX);
                    selectedPiece.setTranslationY(selectedPiece.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            default:
                return true;
        }
    }
}
