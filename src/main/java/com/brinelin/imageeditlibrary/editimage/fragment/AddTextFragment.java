/*
 * Runs the add-text panel of the image editor and feeds typed text, colors and fonts into the
 * activity's TextStickerView. onCreateView inflates and caches the layout. onActivityCreated then
 * finds the controls, gives each a TextClickListener and registers this fragment as text watcher,
 * color listener and font listener. It relies on that cached rootView and on editImageActivity
 * already being set. showTextEditor and resetTextEditor switch the activity mode, image scaling
 * and button visibility between editing and idle. renderTextSticker runs a StickerRenderTask on
 * the main bitmap.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.ColorListAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.FontListAdapter;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;

import editsupport.StickerRenderTask;
import editsupport.TextClickListener;

import listener.ColorListener;
import listener.FontListener;

import touch.ViewTouchListener;

import util.FontUtil;

/**
 * 添加文字
 *
 */
public class AddTextFragment extends BaseEditFragment implements TextWatcher, ColorListener, FontListener {

    /**
     * This must be assigned from outside before onActivityCreated runs; while it is null, all view
     * setup there is skipped and the view fields stay null.
     */
    public EditImageActivity editImageActivity;
    public View rootView;// 缓存Fragment view
    public TextStickerView stickerView;
    /**
     * Holds the latest render. renderTextSticker cancels the previous render before replacing it,
     * and onDestroy cancels whatever is left.
     */
    public StickerRenderTask renderTask;

    /**
     * 键盘管理类
     */
    public InputMethodManager inputManager;

    public FontListAdapter fontListAdapter;
    public View backButton;
    public EditText inputEditText;
    public ImageView colorButton;
    public ImageView clearButton;
    public ImageView confirmButton;
    public LinearLayout fontListLayout;
    public LinearLayout colorListLayout;
    public RecyclerView colorListView;
    public RecyclerView fontListView;

    public ColorListAdapter colorListAdapter;
    public ImageView dismissColorListButton;
    public ImageView dismissFontListButton;
    public CurrentColorView currentColorView;

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard() {
        // Does nothing without an activity or a focused view. inputManager is only set in
        // onCreateView, so this must not run before that.
        if (editImageActivity != null && editImageActivity.getCurrentFocus() != null) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(editImageActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示输入框
     */
    public final void showTextEditor() {
        // The activity mode is set to 5 here, and resetTextEditor puts it back to 0.
        editImageActivity.mode = 5;
        editImageActivity.mainImage.setImageBitmap(editImageActivity.mainBitmap);
        editImageActivity.mainImage.setScaleEnabled(true);
        if (stickerView != null) {
            stickerView.setVisibility(View.VISIBLE);
        }
        // Removing before adding keeps exactly one registration. onActivityCreated already added
        // this watcher and TextView keeps duplicates, so without the removal each showing would
        // add one more afterTextChanged call per edit.
        inputEditText.removeTextChangedListener(this);
        inputEditText.addTextChangedListener(this);
        // With the watcher attached, clearing the field runs afterTextChanged with empty text.
        // That blanks the sticker text, hides apply, clear, confirm and compare, and turns sticker
        // touch off.
        inputEditText.setText("");
        editImageActivity.applyButton.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        editImageActivity.compareButton.setVisibility(View.GONE);
        if(stickerView != null) {
            stickerView.setCompareBtn(editImageActivity.compareButton);
        }
        if (fontListAdapter != null) {
            fontListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 重置文字编辑器
     */
    public final void resetTextEditor() {
        // The keyboard is hidden first, while the activity still has a focused view whose window
        // token can be used.
        hideKeyboard();
        editImageActivity.mode = 0;
        // Returns the pager to its first page; the following steps hide the sticker view, the mode
        // panel and both lists, and clear the title.
        editImageActivity.viewPager.setCurrentItem(0);
        editImageActivity.mainImage.setImageBitmap(editImageActivity.mainBitmap);
        editImageActivity.mainImage.setVisibility(View.VISIBLE);
        // 不能进行图片操作
        editImageActivity.mainImage.setScaleEnabled(false);
        if (stickerView != null) {
            stickerView.setVisibility(View.GONE);
        }
        editImageActivity.modePanel.setVisibility(View.GONE);
        editImageActivity.titleText.setText("");
        if (colorListLayout != null)
            colorListLayout.setVisibility(View.GONE);
        if (fontListLayout != null)
            fontListLayout.setVisibility(View.GONE);
        editImageActivity.applyButton.setVisibility(View.GONE);
        if (fontListAdapter != null) {
            int[] fonts = fontListAdapter.fonts;
            // The middle test holds for any array (length 0 gives -1 <= -1), so only a non-null
            // font list and an existing selection decide whether the selection is cleared and the
            // adapter refreshed.
            if (fonts != null&&-1<=fonts.length-1&&fontListAdapter.selectedIndex!=-1) {
                fontListAdapter.selectedIndex=-1;
                fontListAdapter.notifyDataSetChanged();
            }
        }
        editImageActivity.compareButton.setVisibility(View.GONE);
        // After this, edits no longer reach the sticker view until showTextEditor adds the
        // watcher again.
        if (inputEditText != null)
            inputEditText.removeTextChangedListener(this);
    }

    /**
     * 渲染文字贴图
     */
    public final void renderTextSticker() {
        // An earlier render is cancelled before a new task is built for the current view matrix
        // and main bitmap.
        if (renderTask != null) {
            renderTask.cancel(true);
        }
        renderTask =  new StickerRenderTask(this, 1);
        renderTask.imageMatrix = editImageActivity.mainImage.getImageViewMatrix();
        renderTask.execute(editImageActivity.mainBitmap);
    }

    @Override
    public final void onColorSelected(int colorCode) {
        // The swatch is updated and redrawn with postInvalidate, then the sticker takes the same
        // color; without a sticker view only the swatch changes.
        currentColorView.setCurrentColor(colorCode);
        currentColorView.postInvalidate();
        if (stickerView != null) stickerView.setTextColor(colorCode);
    }

    @Override
    public final void onStopColorPick() {

    }

    @Override
    public final void onFontSelected(int pos, String fontPath) {
        // Positions 0 and 1 load the font from the given path. From position 2 on, the path is
        // ignored and FontUtil looks the typeface up by position, so pos 3 becomes
        // getTypeface(context, 3).
        if (pos < 2){
            if (stickerView != null) stickerView.setTextFont(fontPath);
        }else {
            if (stickerView != null) stickerView.setTextTypeface(FontUtil.getTypeface(getContext().getApplicationContext(), pos));
        }
    }

    @Override
    public final void onFontStyleSelected(int style) {
        // The style value goes through the same FontUtil.getTypeface lookup that onFontSelected
        // uses for positions 2 and up.
        if (stickerView != null) stickerView.setTextTypeface(FontUtil.getTypeface(getContext().getApplicationContext(), style));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any exception thrown inside is caught and dropped, so a failure partway through leaves
        // the buttons in whatever state they had reached.
        try {
            // Text is trimmed first, so input of only spaces counts as empty: the sticker gets an
            // empty string and the buttons are hidden.
            String text = s.toString().trim();
            if (stickerView != null) {
                stickerView.setText(text);
            }
            // Non-empty text shows apply, clear and compare and lets the sticker be touched;
            // confirm stays hidden in both branches.
            if(text != null && text.length() > 0) {
                // 显示取消/确认
                editImageActivity.applyButton.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
                editImageActivity.compareButton.setVisibility(View.VISIBLE);
                if(stickerView != null) {
                    stickerView.setIsCanTouch(true);
                }
            }
            // Empty text undoes the branch above: the buttons are hidden again and sticker touch
            // is turned off.
            if(text != null && text.length() == 0) {
                editImageActivity.applyButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                editImageActivity.compareButton.setVisibility(View.GONE);
                if(stickerView != null) {
                    stickerView.setIsCanTouch(false);
                }
            }
        }catch (Exception e) {

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup reads views from rootView, so onCreateView must already have run.
        if (editImageActivity != null) {
            stickerView = editImageActivity.textStickerView;
            backButton = rootView.findViewById(R.id.back_to_main);
            inputEditText = (EditText) rootView.findViewById(R.id.text_input);
            colorButton = (ImageView) rootView.findViewById(R.id.text_color);
            // back to main editor
            backButton.setOnClickListener(new TextClickListener(this, 2));
            // Each control gets its own TextClickListener code bound to this fragment, from 0 for
            // the clear button to 6 for the font button.
            colorButton.setOnClickListener(new TextClickListener(this, 5));
            inputEditText.addTextChangedListener(this);
            if(stickerView != null) {
                stickerView.setEditText(inputEditText);
            }
            colorListLayout = (LinearLayout) rootView.findViewById(R.id.colorlist_layout);
            fontListLayout = (LinearLayout) rootView.findViewById(R.id.fontlist_layout);
            dismissColorListButton = (ImageView) rootView.findViewById(R.id.dismiss_colorlist);
            dismissColorListButton.setOnClickListener(new TextClickListener(this, 3));
            dismissFontListButton = (ImageView) rootView.findViewById(R.id.dismiss_fontlist);
            dismissFontListButton.setOnClickListener(new TextClickListener(this, 4));
            currentColorView = (CurrentColorView) rootView.findViewById(R.id.current_color);
            ((ImageView) rootView.findViewById(R.id.text_font)).setOnClickListener(new TextClickListener(this, 6));
            colorListView = (RecyclerView) rootView.findViewById(R.id.paint_color_list);
            fontListView = (RecyclerView) rootView.findViewById(R.id.paint_font_list);
            colorListView.setHasFixedSize(false);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            colorListView.setLayoutManager(layoutManager);
            // An adapter that is still set is reused; onDestroyView nulls both adapters, so after
            // the view is rebuilt they are created again.
            if(colorListAdapter == null){
                colorListAdapter = new ColorListAdapter(getContext(), this);
            }
            colorListView.setAdapter(colorListAdapter);
            fontListView.setHasFixedSize(false);
            final LinearLayoutManager fontLayoutManager = new LinearLayoutManager(getContext());
            fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            fontListView.setLayoutManager(fontLayoutManager);
            // The font adapter uses the activity as its context when there is one and falls back
            // to the fragment's context; its activity field is set afterwards either way, possibly
            // to null.
            if (fontListAdapter == null) {
                if(getActivity() != null) {
                    fontListAdapter = new FontListAdapter(getActivity(), this);
                } else {
                    fontListAdapter = new FontListAdapter(getContext(), this);
                }
            }
            fontListAdapter.activity = getActivity();
            fontListView.setAdapter(fontListAdapter);
            clearButton = (ImageView) rootView.findViewById(R.id.text_clear);
            clearButton.setOnClickListener(new TextClickListener(this, 0));
            colorListLayout.setClickable(false);
            colorListLayout.setOnTouchListener(new ViewTouchListener(10));
            confirmButton = (ImageView) rootView.findViewById(R.id.text_confirm);
            confirmButton.setOnClickListener(new TextClickListener(this, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inputManager == null) {
            inputManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // A cached view is returned as is. A new one is inflated with no parent, so the layout
        // root's own layout_ attributes are not resolved against the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_image_add_text, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A render still running when the fragment is destroyed is cancelled, with interruption
        // allowed.
        if(renderTask != null && !renderTask.isCancelled()) {
            renderTask.cancel(true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes the next onCreateView inflate a fresh layout, and clearing the
        // adapters makes onActivityCreated build new ones; stickerView, inputEditText,
        // colorButton, clearButton and confirmButton are left set.
        if(rootView != null) {
            rootView = null;
        }
        if(colorListAdapter != null) {
            colorListAdapter = null;
        }
        if(colorListLayout != null) {
            colorListLayout = null;
        }
        if(fontListAdapter != null) {
            fontListAdapter = null;
        }
        if(fontListLayout != null) {
            fontListLayout = null;
        }
        if(backButton != null) {
            backButton = null;
        }
        if(colorListView != null) {
            colorListView= null;
        }
        if(fontListView != null) {
            fontListView = null;
        }
        if(currentColorView != null) {
            currentColorView = null;
        }
        if(dismissColorListButton != null) {
            dismissColorListButton = null;
        }
        if(dismissFontListButton != null) {
            dismissFontListButton = null;
        }
    }
}
