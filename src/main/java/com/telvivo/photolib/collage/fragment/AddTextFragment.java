/*
 * Runs the text-sticker editing panel of the collage editor, where typed text, color picks and
 * font picks are pushed into the host activity's TextStickerView. The EditText reports changes
 * through this fragment's TextWatcher. The color and font adapters are built with this fragment,
 * which implements the color, font and typeface callbacks that apply a choice to the sticker and
 * update the preview swatch. updatePanel works the other way, copying the current TextPiece's
 * text, color and font back into the controls. resetPanel closes the panel, discards unsaved
 * pieces and restores the activity's menu bar and 50dp bottom pager. onActivityCreated finds the
 * views and adapters, so the other methods need it to have run first.
 */
package com.telvivo.photolib.collage.fragment;

import android.app.Activity;
import android.graphics.Typeface;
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

import com.base.common.utils.LogUtil;
import com.camera.x.R;
import com.telvivo.photolib.collage.view.TextPiece;
import com.telvivo.photolib.collage.view.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.adapter.ColorListAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.FontListAdapter;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;

import java.util.ArrayList;

import callback.PanelListener;
import callback.TextStyleListener;

import display.DensityUtils;

import font.TypefaceUtils;

import listener.ButtonClickListener;
import listener.KeyHandler;
import listener.TouchHandler;

// 编辑输入文字的Fragment
public class AddTextFragment extends BaseEditFragment
        implements TextWatcher,  PanelListener, TextStyleListener {

    /**
     * Holds what the user types; afterTextChanged sends its trimmed content to the sticker view,
     * and updatePanel fills it from the current piece.
     */
    public EditText textInputEditText;
    /**
     * Taken from the host activity and may be null, so most uses check it first.
     */
    public TextStickerView stickerView;

    /**
     * Fetched once in onCreateView and kept for hideSoftKeyboard.
     */
    public InputMethodManager inputMethodManager;

    public LinearLayout textInfoColorLayout;
    public LinearLayout textInfoFontLayout;    // 字体

    public RecyclerView textColorListView;     // 颜色列表
    public RecyclerView textFontListView;      // 字体列表
    public ColorListAdapter colorListAdapter;
    public FontListAdapter fontListAdapter;

    public View rootView;
    public View btnBackToMain;                 // 返回按钮

    public ImageView btnTextColor;             // 颜色按钮
    public ImageView btnTextClear;

    public CurrentColorView currentColorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
        }
        // rootView is reused while it is still set; onDestroyView clears it, so a recreated view
        // is inflated afresh. Inflating with a null parent means the layout root's own layout
        // params are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_collage_add_text, null);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before setEditText below; if the activity has no sticker view, typing still updates
        // the panel but reaches no sticker.
        stickerView = activity.textStickerView;

        btnBackToMain = rootView.findViewById(R.id.back_to_main);
        textInputEditText = (EditText) rootView.findViewById(R.id.text_input);
        btnTextColor = (ImageView) rootView.findViewById(R.id.text_color);

        // Each control gets its own listener object built with this fragment and a distinct
        // integer code: 0 clear, 1 back, 2 and 3 the two dismiss icons, 4 color, 5 font.
        btnBackToMain.setOnClickListener(new ButtonClickListener(this, 1));     // 返回键
        btnTextColor.setOnClickListener(new ButtonClickListener(this, 4));      // 点击颜色按钮

        textInputEditText.addTextChangedListener(this);                         // 输入监听
        textInputEditText.setOnKeyListener(new KeyHandler(this, 0));

        // Hands the input field to the sticker view so both refer to the same EditText.
        if (stickerView != null) {
            // 需要添加文本的贴纸
            stickerView.setEditText(textInputEditText);
        }

        textInfoColorLayout = (LinearLayout) rootView.findViewById(R.id.colorlist_layout);
        textInfoFontLayout = (LinearLayout) rootView.findViewById(R.id.fontlist_layout);

        ((ImageView) rootView.findViewById(R.id.dismiss_colorlist)).setOnClickListener(new ButtonClickListener(this, 2));
        ((ImageView) rootView.findViewById(R.id.dismiss_fontlist)).setOnClickListener(new ButtonClickListener(this, 3));
        currentColorView = (CurrentColorView) rootView.findViewById(R.id.current_color);
        ((ImageView) rootView.findViewById(R.id.text_font)).setOnClickListener(new ButtonClickListener(this, 5));

        textColorListView = (RecyclerView) rootView.findViewById(R.id.paint_color_list);
        textFontListView = (RecyclerView) rootView.findViewById(R.id.paint_font_list);

        // 初始化文字颜色列表
        textColorListView.setHasFixedSize(false);
        // A LayoutManager can serve only one RecyclerView, so the color and font lists each get
        // their own horizontal manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textColorListView.setLayoutManager(layoutManager);
        // The adapters live until onDestroyView nulls them, then are rebuilt here; each is given
        // this fragment, which implements the color and font callbacks below.
        if (colorListAdapter == null) {
            colorListAdapter = new ColorListAdapter(getContext(), this);
        }
        textColorListView.setAdapter(colorListAdapter);

        // 初始化文字字体列表
        textFontListView.setHasFixedSize(false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        textFontListView.setLayoutManager(layoutManager1);
        if (fontListAdapter == null) {
            fontListAdapter = new FontListAdapter(getContext(), this);
        }
        // The font adapter receives the hosting activity through its public field before it is
        // attached.
        fontListAdapter.activity = getActivity();
        textFontListView.setAdapter(fontListAdapter);


        // 初始化按钮
        btnTextClear = (ImageView) rootView.findViewById(R.id.text_clear);
        btnTextClear.setOnClickListener(new ButtonClickListener(this, 0));

        // The color panel layout is made non-clickable and given its own touch handler built with
        // code 0.
        textInfoColorLayout.setClickable(false);
        textInfoColorLayout.setOnTouchListener(
                new TouchHandler(0));
    }

    /**
     * 更换文字样式
     */
    @Override
    public void onTypefaceChanged(int typefaceIndex) {
        if (stickerView != null) {
            Typeface typeface = TypefaceUtils.getTypeface(getContext()
                    .getApplicationContext(), typefaceIndex);
            stickerView.setTextTypeface(typeface);
        }
    }

    /**
     * Closes the text panel. It hides the keyboard, drops the current selection and every unsaved
     * text piece, empties the input, and returns the host activity to its main-menu state with
     * editMode 0 and a 50dp bottom pager.
     */
    public void resetPanel() {
        hideSoftKeyboard();         // 关闭软键盘

        // 清除样式所属的贴纸
        if (stickerView != null) {
            // 清除编辑区域
            stickerView.clearEdit();
            stickerView.selectedPiece = null;
            if (stickerView.inEditMode) {
                stickerView.exitEditMode();
            }

            // 移除所有未保存的文字
            ArrayList<TextPiece> unsavedPieces = new ArrayList<>();
            // Unsaved pieces are collected first and removed afterwards, because removing children
            // while walking by index shifts later children down. For example, with unsaved
            // children at 1 and 2, removing 1 moves the other to index 1, which the loop has
            // already passed.
            int childCount = stickerView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                // Every child of the sticker view must be a TextPiece; any other child type makes
                // this cast throw ClassCastException.
                TextPiece piece = (TextPiece) stickerView.getChildAt(index);
                if (!piece.saved) {
                    unsavedPieces.add(piece);
                }
            }
            for (int index = 0; index < unsavedPieces.size(); index++) {
                stickerView.removeView(unsavedPieces.get(index));
            }
            // textCount drops by exactly the number removed, e.g. 5 pieces with 2 unsaved leaves
            // 3.
            stickerView.textCount -= unsavedPieces.size();
        }

        // 清空输入框文字和关闭文字样式面板
        textInputEditText.setText("");
        activity.editMode = 0;
        activity.bottomPager.setCurrentItem(0);
        activity.titleBar.setVisibility(View.GONE);
        activity.menuBar.setVisibility(View.VISIBLE);
        activity.titleText.setText("");
        textInfoFontLayout.setVisibility(View.GONE);
        textInfoColorLayout.setVisibility(View.GONE);
        // Must come after the input is cleared above, because clearing fires afterTextChanged,
        // which shows actionImage again on an empty string.
        activity.actionImage.setVisibility(View.GONE);
        btnTextClear.setVisibility(View.GONE);

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The pager goes back to its compact 50dp height; BackgroundFragment.showPanel raises it
        // to 100dp.
        params.height = DensityUtils.dp2px(50);
        activity.bottomPager.setLayoutParams(params);
    }

    public void hideSoftKeyboard() {   // 关闭软键盘
        // The window token comes from whichever view has focus; with no activity or no focused
        // view the call is skipped. HIDE_NOT_ALWAYS leaves open a keyboard that was force-shown.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 对各个需要保存的值进行更新
    public void updatePanel() {
        // Copies the current piece's text, color and font into the controls. With no current piece
        // nothing changes, and any exception ends the update silently, leaving later controls as
        // they were.
        try {
            TextPiece info = stickerView.getCurrentTextPiece();
            if (info == null) {
                return;
            }

            // 获取原始文字信息
            String text = info.getText();
            int color = info.getTextColor();
            String typefaceFile = info.getTextFont();

            LogUtil.LogDebug(AddTextFragment.class.getName(), "updatePanel text: " + text);

            if (textInputEditText != null && text != null) {
                // setText runs this fragment's TextWatcher, so the piece's text is trimmed and
                // written back to the sticker view.
                textInputEditText.setText(text);
                // The caret goes to the trimmed length, e.g. "ab " puts it after "b" at index 2.
                textInputEditText.setSelection(text.trim().length());
            }

            colorListAdapter.setSelectedColor(color);
            // selectedPosition is read after setSelectedColor, so the list scrolls to the entry
            // just chosen for this color.
            textColorListView.getLayoutManager().scrollToPosition(colorListAdapter.selectedPosition);
            currentColorView.setCurrentColor(color);
            currentColorView.postInvalidate();

            fontListAdapter.setSelectedFont(typefaceFile);
            textFontListView.getLayoutManager().scrollToPosition(fontListAdapter.selectedPosition);

        } catch (Exception e) {
        }
    }

    // TextWatcher
    @Override
    public void afterTextChanged(Editable s) {                  // 输入文字时刷新
        try {
            // The sticker view gets the trimmed text, so leading and trailing spaces never reach
            // the piece.
            String text = s.toString().trim();
            if (stickerView != null) {
                stickerView.setText(text);
            }

            // Both branches show actionImage; only the clear button depends on whether any text
            // remains.
            if (text != null && text.length() > 0) {
                activity.actionImage.setVisibility(View.VISIBLE);
                btnTextClear.setVisibility(View.VISIBLE);
            }
            if (text != null && text.length() == 0) {
                activity.actionImage.setVisibility(View.VISIBLE);
                btnTextClear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only afterTextChanged is needed, so this and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void onDestroyView() {
        // Only view and adapter references are dropped; inputMethodManager stays. rootView and the
        // adapters are rebuilt by the null checks in onCreateView and onActivityCreated.
        super.onDestroyView();

        // 回收资源
        if (rootView != null) {
            rootView = null;
        }

        if (colorListAdapter != null) {
            colorListAdapter = null;
        }

        if (fontListAdapter != null) {
            fontListAdapter = null;
        }

        if (textInfoColorLayout != null) {
            textInfoColorLayout = null;
        }

        if (textInfoFontLayout != null) {
            textInfoFontLayout = null;
        }

        if (btnBackToMain != null) {
            btnBackToMain = null;
        }

        if (textFontListView != null) {
            textFontListView = null;
        }
    }

    @Override
    public void onColorChanged(int newColor) {
        // The preview swatch is updated before the sticker view, and postInvalidate schedules its
        // redraw on the UI thread.
        currentColorView.setCurrentColor(newColor);
        currentColorView.postInvalidate();

        if (stickerView != null) {
            stickerView.setTextColor(newColor);
        }
    }

    @Override
    public void onPanelClosed() {

    }

    @Override
    public void onFontChanged(int position, String fontFileName) {
        // Positions 0 and 1 are applied by font file name; higher positions load a typeface by the
        // position index, the same way onTypefaceChanged does.
        if (position < 2) {
            if (stickerView != null) {
                stickerView.setTextFont(fontFileName);
            }
        } else {
            if (stickerView != null) {
                stickerView.setTextTypeface(TypefaceUtils
                        .getTypeface(getContext().getApplicationContext(), position));
            }
        }
    }
}
