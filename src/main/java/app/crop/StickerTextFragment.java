/*
 * Runs the add-text panel of the image editor, driving the EditImageActivity's TextStickerView
 * from a text field, a color list and a font list. h0 inflates and caches the layout and the input
 * method manager. d0 then finds the views in that layout and attaches TagPanelClickListener
 * instances and the two horizontal adapters, so h0 has to run before d0. showStickerPanel puts the
 * editor in mode 5 and resetEditState returns it to mode 0. While the watcher is attached,
 * afterTextChanged pushes the trimmed text to the sticker and toggles the apply, clear and compare
 * buttons. j0 drops view and adapter references, so the next h0 and d0 build them anew.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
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

import app.background.TypefaceResources;
import app.colorpicker.ColorPickerListener;
import app.colorpicker.ColorSelectListener;
import app.colorpicker.CustomColorAdapter;
import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.picker.adapter.PanelAdapter;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;
import imageui.ViewTouchListener;

public class StickerTextFragment extends LifecycleFragment implements TextWatcher, ColorPickerListener, ColorSelectListener {
    /**
     * The editor this panel works on. d0 and hideKeyboard are the only methods that check it for
     * null, and d0 wires nothing while it is null.
     */
    public EditImageActivity editActivity;
    public View rootView;
    public RecyclerView colorListView;
    public RecyclerView fontListView;
    public ImageView colorButton;
    public CurrentColorView currentColorView;
    public View backButton;
    public EditText textInput;
    public ImageView clearButton;
    public ImageView confirmButton;
    public TextStickerView stickerView;
    public PanelAdapter fontAdapter;
    public CustomColorAdapter colorAdapter;
    public LinearLayout colorListLayout;
    public LinearLayout fontListLayout;
    public ImageView dismissColorButton;
    public ImageView dismissFontButton;
    public InputMethodManager inputMethodManager;
    /**
     * Holds the latest preview task. loadEditedBitmap cancels the previous one before replacing
     * it, so only the newest task started here is left uncancelled.
     */
    public OverlayCallback previewTask;

    public final void loadEditedBitmap() {
        // Any earlier task is cancelled, with interruption allowed, before the new one is created.
        AsyncTask task = this.previewTask;
        if (task != null) {
            task.cancel(true);
        }
        this.previewTask = new OverlayCallback(1, this);
        // The matrix is assigned before execute(), so the task has it from the start. The main
        // bitmap is passed as its only input.
        this.previewTask.matrix = this.editActivity.mainImage.getImageViewMatrix();
        this.previewTask.execute(new Bitmap[]{this.editActivity.mainBitmap});
    }

    public final void resetEditState() {
        this.hideKeyboard();
        // Mode 0 undoes the mode 5 set by showStickerPanel. The main image is shown again with
        // scaling on, and the sticker view, title bar, both lists, the apply button and the
        // compare button are hidden.
        this.editActivity.mode = 0;
        this.editActivity.bottomGallery.setCurrentItem(0);
        this.editActivity.mainImage.setImageBitmap(this.editActivity.mainBitmap);
        this.editActivity.mainImage.setVisibility(View.VISIBLE);
        this.editActivity.mainImage.setScaleEnabled(true);
        if (this.stickerView != null) {
            this.stickerView.setVisibility(View.GONE);
        }
        this.editActivity.titleBar.setVisibility(View.GONE);
        this.editActivity.titleText.setText("");
        if (this.colorListLayout != null) {
            this.colorListLayout.setVisibility(View.GONE);
        }
        if (this.fontListLayout != null) {
            this.fontListLayout.setVisibility(View.GONE);
        }
        this.editActivity.applyButton.setVisibility(View.GONE);
        if (this.fontAdapter != null) {
            // Clear the font selection
            int[] icons = (int[]) this.fontAdapter.icons;
            int newSelectedPosition = -1;
            // With newSelectedPosition at -1 the range test always passes, since an array length
            // is never below zero. The reset therefore happens whenever icons is non-null and
            // selectedIndex is not already -1; for example, selectedIndex 3 becomes -1 and the
            // list is redrawn.
            if (icons != null && newSelectedPosition <= icons.length - 1 && this.fontAdapter.selectedIndex != newSelectedPosition) {
                this.fontAdapter.selectedIndex = newSelectedPosition;
                this.fontAdapter.notifyDataSetChanged();
            }
        }
        this.editActivity.compareButton.setVisibility(View.GONE);
        if (this.textInput != null) {
            // Once the watcher is removed, edits to textInput no longer reach the sticker until
            // showStickerPanel adds it again.
            this.textInput.removeTextChangedListener(this);
        }
    }

    public final void hideKeyboard() {
        // Relies on inputMethodManager, which h0 sets. With no focused view there is no window
        // token, and nothing is hidden.
        if (this.editActivity != null && this.editActivity.getCurrentFocus() != null && this.inputMethodManager.isActive()) {
            this.inputMethodManager.hideSoftInputFromWindow(this.editActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void showStickerPanel() {
        this.editActivity.mode = 5;
        this.editActivity.mainImage.setImageBitmap(this.editActivity.mainBitmap);
        this.editActivity.mainImage.setScaleEnabled(true);
        if (this.stickerView != null) {
            this.stickerView.setVisibility(View.VISIBLE);
        }
        // Removing before adding keeps the watcher registered only once, however often the panel
        // is shown.
        this.textInput.removeTextChangedListener(this);
        this.textInput.addTextChangedListener(this);
        // The watcher is attached first, so clearing the text runs afterTextChanged with "". That
        // hides the buttons and turns off touch on the sticker.
        this.textInput.setText("");
        this.editActivity.applyButton.setVisibility(View.GONE);
        this.clearButton.setVisibility(View.GONE);
        this.editActivity.compareButton.setVisibility(View.GONE);
        if (this.stickerView != null) {
            this.stickerView.setCompareBtn(this.editActivity.compareButton);
        }
        if (this.fontAdapter != null) {
            this.fontAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onColorPicked(int type, String font) {
        // A negative type selects a font by the given string. Zero or above selects a typeface by
        // index through TypefaceResources, which is the same path onColorClick takes.
        if (type < 0) {
            if (this.stickerView != null) {
                this.stickerView.setTextFont(font);
            }
        } else if (this.stickerView != null) {
            this.stickerView.setTextTypeface(TypefaceResources.getTypefacePath(this.getContext().getApplicationContext(), type));
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Trimming makes input of only spaces count as empty, so "  " hides the buttons as if
            // the field were cleared. The sticker also receives the trimmed text.
            String text = editable.toString().trim();
            if (this.stickerView != null) {
                this.stickerView.setText(text);
            }
            if (text != null && text.length() > 0) {
                this.editActivity.applyButton.setVisibility(View.VISIBLE);
                this.clearButton.setVisibility(View.VISIBLE);
                // The confirm button is hidden in both branches. Any exception while updating
                // views is swallowed by the catch below.
                this.confirmButton.setVisibility(View.GONE);
                this.editActivity.compareButton.setVisibility(View.VISIBLE);
                if (this.stickerView != null) {
                    this.stickerView.setIsCanTouch(true);
                }
            }
            if (text != null && text.length() == 0) {
                this.editActivity.applyButton.setVisibility(View.GONE);
                this.clearButton.setVisibility(View.GONE);
                this.confirmButton.setVisibility(View.GONE);
                this.editActivity.compareButton.setVisibility(View.GONE);
                if (this.stickerView != null) {
                    this.stickerView.setIsCanTouch(false);
                }
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // M is set before the null check, so it is set even when nothing gets wired.
        this.M = true;
        if (this.editActivity == null) {
            return;
        }
        this.stickerView = this.editActivity.textStickerView;
        // rootView must already come from h0, because every view below is looked up in it.
        this.backButton = this.rootView.findViewById(com.camera.x.R.id.back_to_main);
        this.textInput = this.rootView.findViewById(com.camera.x.R.id.text_input);
        this.colorButton = this.rootView.findViewById(com.camera.x.R.id.text_color);
        // Each TagPanelClickListener gets this fragment and a distinct kind: 0 clear, 1 confirm, 2
        // back, 3 dismiss colors, 4 dismiss fonts, 5 color button, 6 font button.
        this.backButton.setOnClickListener(new TagPanelClickListener(this, 2));
        this.colorButton.setOnClickListener(new TagPanelClickListener(this, 5));
        this.textInput.addTextChangedListener(this);
        if (this.stickerView != null) {
            this.stickerView.setEditText(this.textInput);
        }
        this.colorListLayout = this.rootView.findViewById(com.camera.x.R.id.colorlist_layout);
        this.fontListLayout = this.rootView.findViewById(com.camera.x.R.id.fontlist_layout);
        this.dismissColorButton = this.rootView.findViewById(com.camera.x.R.id.dismiss_colorlist);
        this.dismissColorButton.setOnClickListener(new TagPanelClickListener(this, 3));
        this.dismissFontButton = this.rootView.findViewById(com.camera.x.R.id.dismiss_fontlist);
        this.dismissFontButton.setOnClickListener(new TagPanelClickListener(this, 4));
        this.currentColorView = this.rootView.findViewById(com.camera.x.R.id.current_color);
        ((ImageView)this.rootView.findViewById(com.camera.x.R.id.text_font)).setOnClickListener(new TagPanelClickListener(this, 6));
        this.colorListView = this.rootView.findViewById(com.camera.x.R.id.paint_color_list);
        this.fontListView = this.rootView.findViewById(com.camera.x.R.id.paint_font_list);
        this.colorListView.setHasFixedSize(false);
        this.getContext();
        // The manager is built vertical and then switched to horizontal, so both lists scroll
        // sideways. Each list gets a SpaceItemDecoration of 12 dp converted to pixels.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.colorListView.setLayoutManager(linearLayoutManager);
        this.colorListView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0f), 0));
        // Adapters are created only when missing, so they persist across calls until j0 clears
        // them.
        if (this.colorAdapter == null) {
            this.colorAdapter = new CustomColorAdapter(this.getContext(), this);
        }
        this.colorListView.setAdapter(this.colorAdapter);
        this.fontListView.setHasFixedSize(false);
        this.getContext();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.fontListView.setLayoutManager(linearLayoutManager);
        this.fontListView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0f), 0));
        if (this.fontAdapter == null) {
            this.fontAdapter = this.requireActivity() != null ? new PanelAdapter(this.requireActivity(), this) : new PanelAdapter(this.getContext(), this);
        }
        // This is set on every call, even when the adapter is reused, so it always holds the
        // current requireActivity() result.
        this.fontAdapter.context = this.requireActivity();
        this.fontListView.setAdapter(this.fontAdapter);
        this.clearButton = this.rootView.findViewById(com.camera.x.R.id.text_clear);
        this.clearButton.setOnClickListener(new TagPanelClickListener(this, 0));
        this.colorListLayout.setClickable(false);
        this.colorListLayout.setOnTouchListener(new ViewTouchListener(5));
        this.confirmButton = this.rootView.findViewById(com.camera.x.R.id.text_confirm);
        this.confirmButton.setOnClickListener(new TagPanelClickListener(this, 1));
    }

    @Override
    public final void onColorClick(int type) {
        if (this.stickerView != null) {
            this.stickerView.setTextTypeface(TypefaceResources.getTypefacePath(this.getContext().getApplicationContext(), type));
        }
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (this.inputMethodManager == null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The manager is fetched
            // once and kept, and j0 does not clear it.
            this.inputMethodManager = (InputMethodManager)this.getContext().getSystemService("input_method");
        }
        if (this.rootView == null) {
            // The layout is inflated with no parent and cached, so later calls return the same
            // view until j0 clears rootView.
            this.rootView = inflater.inflate(com.camera.x.R.layout.fragment_edit_image_add_text, null);
        }
        return this.rootView;
    }

    @Override
    public final void i0() {
        this.M = true;
        // The preview task is cancelled only if it exists and is not already cancelled.
        if (this.previewTask != null && !this.previewTask.isCancelled()) {
            this.previewTask.cancel(true);
        }
    }

    @Override
    public final void onPanelClosed() {
    }

    @Override
    public final void j0() {
        // Eleven references are cleared here. editActivity, stickerView, textInput, colorButton,
        // clearButton, confirmButton, inputMethodManager and previewTask keep their values.
        this.M = true;
        // With rootView null the next h0 inflates a fresh layout, and with the adapters null the
        // next d0 builds new ones.
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
        if (this.colorListLayout != null) {
            this.colorListLayout = null;
        }
        if (this.fontAdapter != null) {
            this.fontAdapter = null;
        }
        if (this.fontListLayout != null) {
            this.fontListLayout = null;
        }
        if (this.backButton != null) {
            this.backButton = null;
        }
        if (this.colorListView != null) {
            this.colorListView = null;
        }
        if (this.fontListView != null) {
            this.fontListView = null;
        }
        if (this.currentColorView != null) {
            this.currentColorView = null;
        }
        if (this.dismissColorButton != null) {
            this.dismissColorButton = null;
        }
        if (this.dismissFontButton != null) {
            this.dismissFontButton = null;
        }
    }

    @Override
    public final void onColorChanged(int colorCode) {
        // currentColorView is used without a check, so this must run only between d0, which sets
        // it, and j0, which clears it.
        this.currentColorView.setCurrentColor(colorCode);
        // postInvalidate schedules the redraw through the view's message queue, so it also works
        // when called off the UI thread.
        this.currentColorView.postInvalidate();
        if (this.stickerView != null) {
            this.stickerView.setTextColor(colorCode);
        }
    }
}
