package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of the editor that holds the tag stickers, one DraggableTagView child per tag.
 */
public class TagStickerView extends FrameLayout {
    public TagStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
