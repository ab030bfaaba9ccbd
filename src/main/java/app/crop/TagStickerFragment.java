/*
 * Drives the tag sticker panel of an image editor: it builds the panel's views and adapters, puts
 * tags on the host's shared TagStickerView, and sends typed text, colors and fonts to the selected
 * tag. h0 must run first, because onActivityCreated looks up every view through the rootView it
 * inflates. showTagMode sets the host mode to 7 and moves every tag up 25dp, and resetEditState
 * sets the mode to 0 and moves them back down, so the two calls are meant to alternate. A run of
 * them also adds and removes this fragment as the input's text watcher. onDestroyView drops the
 * view references and onDetach clears the shared tag view, so panel methods can only be called
 * between those points.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.view.CurrentColorView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;

import java.util.ArrayList;
import java.util.Random;

import app.core.DensityUtil;

import app.ui2.MultiCallback;

import app.core.DensityUtils;

import app.background.TypefaceResources;

import app.tags.TagAdapter;

import app.blur.ClickDispatcher;

import app.sticker3.DraggableTagView;

import app.decor.SpaceItemDecoration;

import app.colorpicker.ColorPickerListener;

import app.colorpicker.ColorSelectListener;

import app.colorpicker.CustomColorAdapter;

import app.picker.adapter.PanelAdapter;

import imageui.ViewTouchListener;

import app.editor.EditImageHost;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

import config.AppConfig;

/**
 * The fragment is its own text watcher, color and font listener and InputStateProvider, so the
 * adapters and the input call straight back into it.
 */
public class TagStickerFragment extends HostedFragment implements TextWatcher, ColorPickerListener, ColorSelectListener, InputStateProvider {
   public final String logTag = this.getClass().getSimpleName();
   public Paint antiAliasPaint;
   public PaintFlagsDrawFilter drawFilter;
   public ViewFlipper animFlipper;
   public LinearLayout colorListLayout;
   public LinearLayout fontListLayout;
   public RecyclerView colorList;
   public RecyclerView fontList;
   public View backButton;
   public ImageView textClearButton;
   public View backToSelectTag;
   public EditText textInput;
   public ImageView dismissColorList;
   public ImageView dismissFontList;
   public ImageView textFontButton;
   public CheckBox autoNewlineCheck;
   public CustomColorAdapter colorAdapter;
   public PanelAdapter fontAdapter;
   public TagAdapter stickerAdapter;
   public View rootView;
   public RecyclerView stickersList;
   public InputMethodManager inputMethodManager;
   public CurrentColorView currentColorView;
   /**
    * Typed as OverlayCallback but cancelled as an AsyncTask in onDetach; it may be null, and then
    * nothing is cancelled.
    */
   public OverlayCallback loadTask;
   public ImageView textColorButton;
   public TagStickerView tagView;
   /**
    * addTag reads this array by position, so a valid index is 0 to 10; a larger index throws
    * ArrayIndexOutOfBoundsException.
    */
   public int[] stickers = new int[]{
      R.drawable.tag22,
      R.drawable.tag23,
      R.drawable.tag24,
      R.drawable.tag25,
      R.drawable.tag26,
      R.drawable.tag27,
      R.drawable.tag30,
      R.drawable.tag1,
      R.drawable.tag2,
      R.drawable.tag4,
      R.drawable.tag6
   };

   /**
    * A negative index returns at once, so even the apply button and action view stay as they were.
    * With no tag view the tag is skipped, but both are still shown.
    */
   public final void addTag(int index) {
      if (index <= -1) {
         return;
      }

      TagStickerView tags = this.tagView;
      if (tags != null) {
         int resId = this.stickers[index];
         // The count is incremented before the test, so it is always at least 1 here. The
         // container becomes visible when the first tag arrives.
         if (++tags.tagCount > 0 && tags.getVisibility() == View.GONE) {
            tags.setVisibility(View.VISIBLE);
         }

         DraggableTagView tag = new DraggableTagView(tags.getContext());
         tag.setTagId(resId);
         // Created once and shared by every tag added afterwards.
         if (tags.tagTouchListener == null) {
            tags.tagTouchListener = new MultiCallback(1, tags);
         }

         tag.setOnTagTouchListener(tags.tagTouchListener);
         // the tag size is measured once from the drawable bounds, plus 10dp padding
         if (tags.tagWidth == 0 || tags.tagHeight == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(tags.getResources(), resId, options);
            // The chained assignment stores the raw width first and the padded width replaces it
            // two lines down. Example: a 200x80 drawable with 10dp equal to 20px gives 220x100.
            // Only the first tag's drawable is measured; later tags reuse that size.
            int width = tags.tagWidth = options.outWidth;
            tags.tagHeight = options.outHeight;
            tags.tagWidth = (int)(DensityUtil.dpToPx(tags.context, 10.0F) + width);
            float height = tags.tagHeight;
            tags.tagHeight = (int)(DensityUtil.dpToPx(tags.context, 10.0F) + height);
         }

         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
         // Shift binds looser than minus, so this is (container width - tag width) / 2, which
         // centers the tag. Example: (1080 - 220) >> 1 = 430. If the tag is wider than the
         // container, the margin goes negative.
         params.leftMargin = tags.getWidth() - tags.tagWidth >> 1;
         params.topMargin = tags.getHeight() - tags.tagHeight >> 1;
         tag.setLayoutParams(params);
         tags.addView(tag);
         tags.selectTag(tag);
         // shift the new tag up or down by a random amount
         Random random = new Random();
         // nextInt(10) gives 0 to 9, so only 6 to 9 (four chances in ten) move the tag down. The
         // offset is from 0 to just under 120dp in pixels.
         int direction = random.nextInt(10) > 5 ? 1 : -1;
         int offset = random.nextInt(Math.round(DensityUtils.dpToPx(120.0F))) * direction;
         tag.setY(tag.getY() + offset);
         tag.tagText.setBackgroundResource(resId);
         tag.tagText.setHint(R.string.input_hint);
         // Clears the shared input so the new tag starts without text.
         tags.editText.setText("");
      }

      this.editHost.applyButton.setVisibility(View.VISIBLE);
      View actionView = this.editHost.tagActionView;
      if (actionView != null) {
         actionView.setVisibility(View.VISIBLE);
      }

      this.loadConfig();
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      try {
         String text = editable.toString().trim();
         if (text != null && text.length() > 0) {
            TagStickerView tags = this.tagView;
            if (tags != null) {
               tags.setTagText(text);
            }

            this.textClearButton.setVisibility(View.VISIBLE);
            this.editHost.applyButton.setVisibility(View.VISIBLE);
            EditImageHost host = this.editHost;
            if (host.mode == 7) {
               View actionView = host.tagActionView;
               if (actionView != null) {
                  actionView.setVisibility(View.VISIBLE);
               }
            }
         }

         if (text != null && text.length() == 0) {
            TagStickerView tags = this.tagView;
            if (tags != null) {
               tags.setTagText("");
            }

            this.textClearButton.setVisibility(View.GONE);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   /**
    * Does nothing when nothing has focus. inputMethodManager must already be set by h0, or this
    * throws. The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
    */
   public final void hideKeyboard() {
      Activity activity = this.editHost;
      if (activity != null && activity.getCurrentFocus() != null && this.inputMethodManager.isActive()) {
         InputMethodManager manager = this.inputMethodManager;
         View focused = this.editHost.getCurrentFocus();
         manager.hideSoftInputFromWindow(focused.getWindowToken(), 2);
      }
   }

   /**
    * Hides the clear and apply buttons and the action view, then calls showTagMode, which sets
    * mode 7, registers the text watcher and moves the tags up.
    */
   public final void hideTagPanel() {
      int mode = AppConfig.mode;
      this.textClearButton.setVisibility(View.GONE);
      this.editHost.applyButton.setVisibility(View.GONE);
      this.showTagMode();
      View actionView = this.editHost.tagActionView;
      if (actionView != null) {
         actionView.setVisibility(View.GONE);
      }

      PanelAdapter adapter = this.fontAdapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   public void loadConfig() {
      this.getContext();
      String value = ConfigUtils.configValue;
   }

   /**
    * Discards every tag not yet applied, clears both text inputs, hides the color and font lists
    * and the apply button, clears the adapters' selections, returns the pager to page 0 and leaves
    * tag mode through resetEditState.
    */
   public final void resetTagPanel() {
      this.hideKeyboard();
      TagStickerView tags = this.tagView;
      if (tags != null) {
         tags.clearSelection();
         this.tagView.resetState();
         TagStickerView view = this.tagView;
         // remove every tag that has not been applied
         ArrayList<DraggableTagView> pending = new ArrayList<>();
         int childCount = view.getChildCount();
         for (int i = 0; i < childCount; i++) {
            DraggableTagView child = (DraggableTagView) view.getChildAt(i);
            if (!child.applied) {
               pending.add(child);
            }
         }

         for (int i = 0; i < pending.size(); i++) {
            view.removeView(pending.get(i));
         }

         // Keeps tagCount equal to the tags still present, e.g. 5 tags with 2 unapplied leaves 3.
         view.tagCount -= pending.size();
      }

      this.textInput.setText("");
      this.editHost.inputPanel.setVisibility(View.GONE);
      this.editHost.inputText.setText("");
      this.colorListLayout.setVisibility(View.GONE);
      this.fontListLayout.setVisibility(View.GONE);
      this.editHost.applyButton.setVisibility(View.GONE);
      PanelAdapter fonts = this.fontAdapter;
      int[] icons = (int[])fonts.icons;
      // For any non-null array, length - 1 is at least -1, so only a null icons array skips this
      // reset.
      if (icons != null && -1 <= icons.length - 1) {
         int selected = fonts.selectedIndex;
         if (selected != -1) {
            fonts.selectedIndex = -1;
            fonts.notifyDataSetChanged();
         }
      }

      TagAdapter adapter = this.stickerAdapter;
      // This holds for any array, so whether the adapter refreshes depends only on whether
      // something was selected.
      if (-1 <= adapter.resourceIds.length - 1) {
         int selected = adapter.selectedIndex;
         if (selected != -1) {
            adapter.selectedIndex = -1;
            adapter.notifyDataSetChanged();
         }
      }

      this.editHost.bottomPager.setCurrentItem(0);
      // Runs after the panel is hidden, so the tags move back down and the watcher is detached
      // last.
      this.resetEditState();
      View actionView = this.editHost.tagActionView;
      if (actionView != null) {
         actionView.setVisibility(View.GONE);
      }
   }

   /**
    * Puts the main image back to the plain bitmap with scaling on, sets mode 0, and moves each tag
    * down by the 25dp that showTagMode took off. Calling it twice in a row moves the tags down
    * twice.
    */
   public void resetEditState() {
      EditImageHost host = this.editHost;
      host.mode = 0;
      host.mainImage.setImageBitmap(host.mainBitmap);
      this.editHost.mainImage.setScaleEnabled(true);
      if (this.tagView != null) {
         // The dp value depends on screen density; at density 3 it is 75px.
         float offset = DensityUtil.dpToPx(this.requireActivity().getApplicationContext(), 25.0F);

         // move the tags back down by the offset taken off in showTagMode
         for(int i = 0; i < this.tagView.getChildCount(); ++i) {
            TagStickerView tags = this.tagView;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)((DraggableTagView)tags.getChildAt(i)).getLayoutParams();
            // The cast truncates, so a fractional offset can change a margin by a pixel on each
            // pass.
            params.topMargin = (int)(params.topMargin + offset);
         }

         this.tagView.requestLayout();
         this.tagView.invalidate();
      }

      TextView input = this.textInput;
      if (input != null) {
         // After this, typing no longer reaches the tag until showTagMode adds the watcher
         // again.
         input.removeTextChangedListener(this);
      }
   }

   /**
    * Enters tag mode 7 and shows the tag sticker view. It shows the main bitmap fit to the screen
    * with scaling on, and moves each tag up by 25dp.
    */
   public void showTagMode() {
      EditImageHost host = this.editHost;
      host.mode = 7;
      // A TextView keeps duplicate watchers, so removing before adding keeps this fragment
      // registered at most once, however often tag mode is entered.
      this.textInput.removeTextChangedListener(this);
      this.textInput.addTextChangedListener(this);
      View stickerView = host.tagStickerView;
      if (stickerView != null) {
         stickerView.setVisibility(View.VISIBLE);
      }

      this.stickerAdapter.isPrimeLocked = false;
      EditImageHost current = this.editHost;
      current.mainImage.setImageBitmap(current.mainBitmap);
      this.editHost.mainImage.setDisplayType(DisplayType.FIT_TO_SCREEN);
      this.editHost.mainImage.setScaleEnabled(true);
      TagStickerView tags = this.tagView;
      if (tags != null) {
         int childCount = tags.getChildCount();
         // With no tags there is nothing to move, so the relayout is skipped too.
         if (childCount == 0) {
            return;
         }

         float offset = DensityUtil.dpToPx(this.requireActivity().getApplicationContext(), 25.0F);

         for(int i = 0; i < childCount; ++i) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)((DraggableTagView)this.tagView.getChildAt(i)).getLayoutParams();
            // Example: at density 2.5 the offset is 62.5px, and a margin of 100 becomes 37 after
            // truncation.
            params.topMargin = (int)(params.topMargin - offset);
         }

         this.tagView.requestLayout();
         this.tagView.invalidate();
      }

   }

   /**
    * Copies the selected tag's text, color and font into the input, the color swatch and both
    * lists. With no tag view or no selected tag it does nothing.
    */
   public final void syncWithSelectedTag() {
      TagStickerView tags = this.tagView;
      DraggableTagView currentTag = null;
      if (tags != null) {
         currentTag = tags.getCurrentTag();
      }

      if (currentTag != null) {
         String text = currentTag.getText();
         int textColor = currentTag.getTextColor();
         String textFont = currentTag.getTextFont();
         TextView input = this.textInput;
         if (input != null && text != null) {
            input.setText(text);
            // Puts the cursor at the trimmed length; for "hi  " that is 2, before the trailing
            // spaces.
            this.textInput.setSelection(text.trim().length());
         }

         this.colorAdapter.selectColor(textColor);
         CustomColorAdapter colors = this.colorAdapter;
         // selectedIndex is read after selectColor, so the list scrolls to the index that call
         // left.
         this.colorList.getLayoutManager().scrollToPosition(colors.selectedIndex);
         this.currentColorView.setCurrentColor(textColor);
         this.currentColorView.postInvalidate();
         this.fontAdapter.selectFontByName(textFont);
         PanelAdapter fonts = this.fontAdapter;
         // As with colors, the font list scrolls to the index selectFontByName left.
         this.fontList.getLayoutManager().scrollToPosition(fonts.selectedIndex);
      }
   }

   @Override
   public final void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      TagStickerView tags = this.editHost.tagStickerView;
      this.tagView = tags;
      tags.fragment = this;
      ViewFlipper flipper = this.rootView.findViewById(R.id.flipper);
      this.animFlipper = flipper;
      flipper.setInAnimation(this.getContext(), R.anim.in_bottom_to_top);
      this.animFlipper.setOutAnimation(this.getContext(), R.anim.out_bottom_to_top);
      View back = this.rootView.findViewById(R.id.back_to_main);
      this.backButton = back;
      back.setOnClickListener(new PanelClickListener(this, 2));
      this.stickersList = this.rootView.findViewById(R.id.stickers_list);
      Context context = this.getContext();
      SpeedLinearLayoutManager stickersManager = new SpeedLinearLayoutManager(context);
      ((LinearLayoutManager)stickersManager).setOrientation(LinearLayoutManager.HORIZONTAL);
      this.stickersList.setLayoutManager(stickersManager);
      RecyclerView stickers = this.stickersList;
      int stickerSpacing = DensityUtils.dpToPx(15.0F);
      stickers.addItemDecoration(new SpaceItemDecoration(stickerSpacing, 0));
      Context appContext = this.getContext().getApplicationContext();
      TagAdapter adapter = new TagAdapter();
      ClickDispatcher dispatcher = new ClickDispatcher(2, adapter);
      adapter.clickListener = dispatcher;
      adapter.isPrimeLocked = false;
      // -1 means no preview is selected, the same value resetTagPanel restores.
      adapter.selectedIndex = -1;
      int[] previews = new int[]{
         R.drawable.iv_tag_22,
         R.drawable.iv_tag_23,
         R.drawable.iv_tag_24,
         R.drawable.iv_tag_25,
         R.drawable.iv_tag_26,
         R.drawable.iv_tag_27,
         R.drawable.iv_tag_30,
         R.drawable.iv_tag_1,
         R.drawable.iv_tag_2,
         R.drawable.iv_tag_4,
         R.drawable.iv_tag_6,
         R.drawable.iv_tag_7,
         R.drawable.iv_tag_9,
         R.drawable.iv_tag_10,
         R.drawable.iv_tag_11,
         R.drawable.iv_tag_12,
         R.drawable.iv_tag_13,
         R.drawable.iv_tag_14,
         R.drawable.iv_tag_15,
         R.drawable.iv_tag_16,
         R.drawable.iv_tag_19,
         R.drawable.iv_tag_20
      };
      adapter.resourceIds = previews;
      adapter.context = appContext;
      adapter.tagSource = this;
      this.stickerAdapter = adapter;
      this.stickersList.setAdapter(adapter);
      View backToSelect = this.rootView.findViewById(R.id.back_to_select_tag);
      this.backToSelectTag = backToSelect;
      EditText input = this.rootView.findViewById(R.id.text_input);
      this.textInput = input;
      ImageView colorButton = this.rootView.findViewById(R.id.text_color);
      this.textColorButton = colorButton;
      CheckBox newlineCheck = this.rootView.findViewById(R.id.check_auto_newline);
      this.autoNewlineCheck = newlineCheck;
      this.textColorButton.setOnClickListener(new PanelClickListener(this, 5));
      // The first registration; showTagMode later removes and re-adds it, so only one stays.
      this.textInput.addTextChangedListener(this);
      EditText keyInput = this.textInput;
      EditTextKeyListener keyListener = new EditTextKeyListener(0, this);
      keyInput.setOnKeyListener(keyListener);
      EditText focusInput = this.textInput;
      EditTextFocusListener focusListener = new EditTextFocusListener(this);
      focusInput.setOnFocusChangeListener(focusListener);
      TagStickerView currentTags = this.tagView;
      if (currentTags != null) {
         // Lets the tag view reach this input, which addTag clears through tags.editText when a
         // tag is added.
         currentTags.setEditText(this.textInput);
      }

      LinearLayout colorLayout = this.rootView.findViewById(R.id.colorlist_layout);
      this.colorListLayout = colorLayout;
      LinearLayout fontLayout = this.rootView.findViewById(R.id.fontlist_layout);
      this.fontListLayout = fontLayout;
      ImageView dismissColors = this.rootView.findViewById(R.id.dismiss_colorlist);
      this.dismissColorList = dismissColors;
      dismissColors.setOnClickListener(new PanelClickListener(this, 3));
      ImageView dismissFonts = this.rootView.findViewById(R.id.dismiss_fontlist);
      this.dismissFontList = dismissFonts;
      dismissFonts.setOnClickListener(new PanelClickListener(this, 4));
      CurrentColorView colorView = this.rootView.findViewById(R.id.current_color);
      this.currentColorView = colorView;
      ImageView fontButton = this.rootView.findViewById(R.id.text_font);
      this.textFontButton = fontButton;
      ImageView fontButtonView = this.textFontButton;
      PanelClickListener fontListener = new PanelClickListener(this, 6);
      fontButtonView.setOnClickListener(fontListener);
      RecyclerView colors = this.rootView.findViewById(R.id.paint_color_list);
      this.colorList = colors;
      RecyclerView fonts = this.rootView.findViewById(R.id.paint_font_list);
      this.fontList = fonts;
      View backToSelectView = this.backToSelectTag;
      PanelClickListener backListener = new PanelClickListener(this, 0);
      backToSelectView.setOnClickListener(backListener);
      this.colorList.setHasFixedSize(false);
      this.getContext();
      LinearLayoutManager colorManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      // The orientation set here replaces the vertical one passed to the constructor, so the list
      // scrolls sideways; the font list below does the same.
      colorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.colorList.setLayoutManager(colorManager);
      RecyclerView colorRecycler = this.colorList;
      int colorSpacing = DensityUtils.dpToPx(12.0F);
      SpaceItemDecoration colorDecoration = new SpaceItemDecoration(colorSpacing, 0);
      colorRecycler.addItemDecoration(colorDecoration);
      // Reused while it survives; onDestroyView nulls it, so a recreated view gets a new adapter.
      if (this.colorAdapter == null) {
         Context colorContext = this.getContext();
         CustomColorAdapter colorAdapter = new CustomColorAdapter(colorContext, this);
         this.colorAdapter = colorAdapter;
      }

      this.colorList.setAdapter(this.colorAdapter);
      this.fontList.setHasFixedSize(false);
      this.getContext();
      LinearLayoutManager fontManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
      fontManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.fontList.setLayoutManager(fontManager);
      RecyclerView fontRecycler = this.fontList;
      int fontSpacing = DensityUtils.dpToPx(12.0F);
      SpaceItemDecoration fontDecoration = new SpaceItemDecoration(fontSpacing, 0);
      fontRecycler.addItemDecoration(fontDecoration);
      if (this.fontAdapter == null) {
         if (this.requireActivity() != null) {
            androidx.fragment.app.FragmentActivity activity = this.requireActivity();
            PanelAdapter fontAdapter = new PanelAdapter(activity, this);
            this.fontAdapter = fontAdapter;
         } else {
            Context fontContext = this.getContext();
            PanelAdapter fontAdapter = new PanelAdapter(fontContext, this);
            this.fontAdapter = fontAdapter;
         }
      }

      this.fontAdapter.items = this.requireActivity();
      this.fontList.setAdapter(this.fontAdapter);
      ImageView clearButton = this.rootView.findViewById(R.id.text_clear);
      this.textClearButton = clearButton;
      PanelClickListener clearListener = new PanelClickListener(this, 1);
      clearButton.setOnClickListener(clearListener);
      this.colorListLayout.setClickable(false);
      this.colorListLayout.setOnTouchListener(new ViewTouchListener(4));
   }

   @Override
   public final void onColorChanged(int color) {
      this.currentColorView.setCurrentColor(color);
      this.currentColorView.postInvalidate();
      TagStickerView tags = this.tagView;
      if (tags != null) {
         tags.setTagTextColor(color);
      }
   }

   @Override
   public final void onColorClick(int index) {
      TagStickerView tags = this.tagView;
      if (tags != null) {
         tags.setTextTypeface(TypefaceResources.getTypefacePath(this.getContext().getApplicationContext(), index));
      }
   }

   @Override
   public final void onColorPicked(int index, String font) {
      if (index < 0) {
         TagStickerView tags = this.tagView;
         if (tags != null) {
            tags.setTagFont(font);
         }
      } else {
         TagStickerView tags = this.tagView;
         if (tags != null) {
            tags.setTextTypeface(TypefaceResources.getTypefacePath(this.getContext().getApplicationContext(), index));
         }
      }
   }

   @Override
   public final View h0(LayoutInflater inflater, ViewGroup group) {
      if (this.inputMethodManager == null) {
         InputMethodManager manager = (InputMethodManager)this.getContext().getSystemService("input_method");
         this.inputMethodManager = manager;
      }

      if (this.rootView == null) {
         View view = inflater.inflate(R.layout.fragment_edit_image_tag_sticker_type, null);
         this.rootView = view;
      }

      Paint paint = new Paint();
      this.antiAliasPaint = paint;
      paint.setAntiAlias(true);
      PaintFlagsDrawFilter filter = new PaintFlagsDrawFilter(0, 3);
      this.drawFilter = filter;
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      if (this.rootView != null) {
         this.rootView = null;
      }

      if (this.animFlipper != null) {
         this.animFlipper = null;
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

      if (this.backToSelectTag != null) {
         this.backToSelectTag = null;
      }

      if (this.autoNewlineCheck != null) {
         this.autoNewlineCheck = null;
      }

      if (this.colorList != null) {
         this.colorList = null;
      }

      if (this.currentColorView != null) {
         this.currentColorView = null;
      }

      if (this.dismissColorList != null) {
         this.dismissColorList = null;
      }

      if (this.dismissFontList != null) {
         this.dismissFontList = null;
      }

      if (this.fontList != null) {
         this.fontList = null;
      }

      if (this.textColorButton != null) {
         this.textColorButton = null;
      }

      if (this.textFontButton != null) {
         this.textFontButton = null;
      }

      if (this.stickersList != null) {
         this.stickersList = null;
      }

      if (this.textInput != null) {
         this.textInput = null;
      }

      if (this.textClearButton != null) {
         this.textClearButton = null;
      }

   }

   @Override
   public void onDetach() {
      super.onDetach();
      TagAdapter adapter = this.stickerAdapter;
      if (adapter != null) {
         this.stickerAdapter = null;
      }

      TagStickerView tags = this.tagView;
      if (tags != null) {
         tags.context = null;
         tags.currentTag = null;
         tags.tagChangeListener = null;
         tags.tagBitmap = null;
         tags.editText = null;
         int childCount = tags.getChildCount();
         if (childCount > 0) {
            for(int i = 0; i < childCount; ++i) {
               // Each child is cast to DraggableTagView before removeAllViews, so a child of
               // another type would throw here.
               ViewGroup child = (DraggableTagView)tags.getChildAt(i);
               if (child != null) {
                  child.removeAllViews();
               }
            }
         }

         tags.removeAllViews();
         this.tagView = null;
      }

      AsyncTask task = this.loadTask;
      if (task != null) {
         // Passing true lets a running background step be interrupted, not only queued work.
         task.cancel(true);
         this.loadTask = null;
      }

      this.colorAdapter = null;
      this.fontAdapter = null;
      this.currentColorView = null;
      this.stickers = null;
      this.antiAliasPaint = null;
      this.drawFilter = null;
   }

   @Override
   public final void onPanelClosed() {
   }

   @Override
   public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }

   /**
    * True only with a host, when isVisible() is false and the mode is 0, the mode resetEditState sets.
    * Tag mode (7) never counts as pending.
    */
   @Override
   public boolean hasPendingInput() {
      EditImageHost host = this.editHost;
      boolean pending = false;
      // isVisible() belongs to the fragment, so a shown panel never reports pending input.
      if (host != null && !this.isVisible() && host.mode == 0) {
         pending = true;
      }

      return pending;
   }
}
