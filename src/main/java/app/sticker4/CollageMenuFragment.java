/*
 * Drives the collage editor's bottom tool menu: it inflates one menu view, wires ten buttons to
 * itself and, on each click, reconfigures views and sibling panel fragments held by the shared
 * activity. The Layout and Splice buttons switch between two editing modes by swapping containers,
 * menus and icon highlights, and each one resets the aspect ratio, to the saved preference or to
 * the Original entry (0). Most tool buttons send a click broadcast limited to this app's package,
 * turn the activity's menuPager to a fixed page and prime that page's fragment, often through a
 * show*Panel method that also resizes the pager. Most branches catch and ignore exceptions, so a
 * missing fragment or view stops the step partway without any error.
 */
package app.sticker4;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.example.doodle.MappingActivity;

import app.core.DensityUtils;
import app.core.RecyclerScroller;
import app.picker.adapter.PanelAdapter;

public class CollageMenuFragment extends PuzzleFragment implements View.OnClickListener{

    /**
     * Cached root of the menu; h0 inflates it only while it is null, and d0 looks every button up
     * inside it, so h0 must run before d0.
     */
    public View mainMenuView;

    public LinearLayout btnLayout, btnSplice, btnFilter, btnBackground, btnBorder, btnRatio, btnStickers, btnTag, btnText,btnPaint;


    public ImageView btnLayoutIcon, btnSpliceIcon;
    public TextView btnLayoutText, btnSpliceText;
    public LinearLayout itemLayout;

    public ImageView bottomIcon;


    /**
     * Makes Splice mode pick the vertical splice only on its first entry; the Layout branch clears
     * it, so each new switch into Splice starts vertical again.
     */
    public boolean spliceInitialized=false;

    /**
     * Binds the button fields from mainMenuView and registers this fragment as their click
     * listener.
     */
    @Override
    public final void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);

        // Shared with the activity; the text branch hides it before opening the text panel, and
        // showTextPanel shows it again.
        bottomIcon=activity.bottomIcon;
       
       
        
        itemLayout = mainMenuView.findViewById(R.id.item_layout);
        btnLayout = mainMenuView.findViewById(R.id.btn_layout);
        btnLayoutIcon = mainMenuView.findViewById(R.id.btn_layout_icon);
        btnLayoutText = mainMenuView.findViewById(R.id.btn_layout_text);

        btnSplice = mainMenuView.findViewById(R.id.btn_splice);
        btnSpliceIcon = mainMenuView.findViewById(R.id.btn_splice_icon);
        btnSpliceText = mainMenuView.findViewById(R.id.btn_splice_text);
        btnFilter = mainMenuView.findViewById(R.id.btn_fliter);
        btnBackground = mainMenuView.findViewById(R.id.btn_background);
        btnBorder = mainMenuView.findViewById(R.id.btn_border);
        btnRatio = mainMenuView.findViewById(R.id.btn_ratio);
        btnStickers = mainMenuView.findViewById(R.id.btn_stickers);
        btnTag = mainMenuView.findViewById(R.id.btn_tag);
        btnText = mainMenuView.findViewById(R.id.btn_text);
        btnPaint = mainMenuView.findViewById(R.id.btn_paint);


        // All ten buttons share this listener, and onClick tells them apart by reference, so a new
        // button needs both a field lookup here and a branch in onClick.
        btnLayout.setOnClickListener(this);
        btnSplice.setOnClickListener(this);
        btnFilter.setOnClickListener(this);
        btnBackground.setOnClickListener(this);
        btnBorder.setOnClickListener(this);
        btnRatio.setOnClickListener(this);
        btnStickers.setOnClickListener(this);
        btnTag.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnPaint.setOnClickListener(this);
       

    }
    

    /**
     * Inflates the menu once with no parent and returns the same view on later calls until i0 or
     * j0 clears it.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {

        if (mainMenuView == null) {
            mainMenuView = inflater.inflate(R.layout.fragment_edit_collage_main_menu, null);
        }

        return mainMenuView;
    }

    /**
     * Dropping mainMenuView makes the next h0 call inflate a fresh view.
     */
    @Override
    public final void i0() {
        M = true;
        mainMenuView = null;

    }

    /**
     * Clears only mainMenuView, itemLayout and btnBackground; the other button fields keep
     * pointing at the old views until d0 rebinds them.
     */
    @Override
    public final void j0() {
        M = true;
        if (mainMenuView != null) {
            mainMenuView = null;
        }

        if (itemLayout != null) {
            itemLayout = null;
        }

        if (btnBackground != null) {
            btnBackground = null;
        }


    }

    /**
     * Dispatches on which button was pressed; each branch is independent, and only the Layout and
     * Splice branches change shared mode state (spliceInitialized, containers, menus).
     */
    @Override
    public final void onClick(View v) {

        if (v == btnLayout) {

            // Resets the gesture controller before the ratio changes, so any pan or zoom is not
            // carried into the new frame size.
            activity.gestureLayout.getController().resetState();

            // load ratio from local storage
            float ratio = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("collage_ratio", 1.0f);
            // Reads the value RatioFragment.saveRatio stores under the same key; with nothing
            // saved the frame falls back to 1.0 (square).
            activity.ratioLayout.setRatio(ratio);


            activity.layoutContainer.setVisibility(View.VISIBLE);
            activity.spliceContainer.setVisibility(View.GONE);


            // Highlights Layout and un-highlights Splice, and also resets the two splice direction
            // buttons to their unselected icons so no direction looks active in Layout mode.
            btnLayoutIcon.setImageResource(R.drawable.ic_layout_select);
            btnLayoutText.setTextColor(getResources().getColor(R.color.accent_color));
            btnSpliceIcon.setImageResource(R.drawable.ic_splice);
            btnSpliceText.setTextColor(getResources().getColor(R.color.white_text_color));
            activity.spliceVerticalButton.setImageResource(R.drawable.ic_splice_v);
            activity.spliceHorizontalButton.setImageResource(R.drawable.ic_splice_h);

            // These three tools apply to Layout mode, so they are shown again here.
            btnBackground.setVisibility(View.VISIBLE);
            btnBorder.setVisibility(View.VISIBLE);
            btnRatio.setVisibility(View.VISIBLE);

            activity.layoutMenu.setVisibility(View.VISIBLE);
            activity.spliceMenu.setVisibility(View.GONE);

            // Both hint views are hidden when entering Layout mode.
            activity.hintLayout.setVisibility(View.GONE);
            activity.hintView.setVisibility(View.GONE);


            activity.updateLayoutMode();
            spliceInitialized = false;

        } else if (v == btnSplice) {

            // reset to the original ratio


                RatioFragment ratioTemp = activity.ratioFragment;
                // Puts the ratio back to index 0 (value 0.0f, "Original"), going through
                // RatioFragment when it exists so its list selection and child views update too.
                if (ratioTemp != null) {

                    try {

                        // Zeroes the fragment's selectedRatio too, so a later saveRatio stores 0
                        // instead of the previous choice.
                        ratioTemp.selectedRatio = 0;
                        RecyclerScroller.scrollToPosition(ratioTemp.ratioList,0);
                        ratioTemp.applyRatio(0);
                    } catch (NullPointerException e) {

                        // applyRatio turns any failure into a NullPointerException, so this
                        // fallback still sets the frame to ratio 0 even if the fragment's views
                        // are not bound.
                        activity.ratioLayout.setRatio(0);

                    }

                } else {

                    activity.ratioLayout.setRatio(0);


                }


            // Switches to Splice mode by swapping the two containers and moving the highlight from
            // Layout to Splice.
            activity.layoutContainer.setVisibility(View.GONE);
            activity.spliceContainer.setVisibility(View.VISIBLE);

            btnLayoutIcon.setImageResource(R.drawable.ic_layout);
            btnLayoutText.setTextColor(getResources().getColor(R.color.white_text_color));

            btnSpliceIcon.setImageResource(R.drawable.ic_splice_select);
            btnSpliceText.setTextColor(getResources().getColor(R.color.accent_color));

            // First entry into Splice mode clicks the vertical splice button, so a direction is
            // chosen; later Splice clicks leave the user's direction alone.
            if (!spliceInitialized) {
                activity.spliceVerticalButton.performClick();
                spliceInitialized = true;
            }

        } else if (v == btnStickers) {

            try {
                // Each tool branch sends this action with the button's localized label as
                // btn_name; setPackage keeps the broadcast within this app.
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.stickers));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                try {
                    if (activity.menuPager != null) {
                        // Page 2 of menuPager holds the sticker panel; the inner catch keeps a
                        // failure here from skipping the rest of the outer block.
                        activity.menuPager.setCurrentItem(2);
                    }


                    if (activity.stickerFragment != null) {
                        activity.stickerFragment.initStickerPanel();
                    }
                } catch (Exception e) {
                }
                String config = ConfigUtils.config;
            } catch (Exception e) {
            }

        } else if (v == btnText) {

            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.text));
                // Hidden before the panel opens; showTextPanel makes it visible again when the
                // text fragment exists.
                bottomIcon.setVisibility(View.GONE);

                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);


                showTextPanel();

                String config = ConfigUtils.config;
            } catch (Exception e) {
            }
        }

        else if (v == btnPaint) {

            try {
                // The collage bitmap is handed over through a static field on MappingActivity, set
                // before the activity starts so it is there when that activity reads it.
                MappingActivity.sourceBitmap = activity.getCollageBitmap();
                Intent intent = new Intent(activity, MappingActivity.class);
                intent.putExtra("is_from_collage", true);
                startActivity(intent);
                // Applied right after startActivity so the blur_in animation is used for this
                // transition.
                activity.overridePendingTransition(R.anim.blur_in, 0);
                getContext();
                String config = ConfigUtils.config;

            } catch(Exception e){}
        }

        else if (v == btnBackground) {

            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.background));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);

                if (activity.menuPager != null) {
                    // Page 4 is the background panel; showPreview runs only if the background
                    // fragment exists.
                    activity.menuPager.setCurrentItem(4);
                }


                if (activity.backgroundFragment != null) {
                    activity.backgroundFragment.showPreview();
                }

                String config = ConfigUtils.config;
            } catch (Exception e) {
            }

        } else if (v == btnBorder) {

            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.border));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);

                showBorderPanel();


                String config = ConfigUtils.config;
            } catch (Exception e) {
            }
        } else if (v == btnRatio) {

            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.ratio));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);

                showRatioPanel();

                String config = ConfigUtils.config;
            } catch (Exception e) {
            }
        } else if (v == btnTag) {

            try {
                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.tag));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);

                showTagPanel();

                String config = ConfigUtils.config;
            } catch (Exception e) {
            }
        } else if (v == btnFilter) {

            try {

                // Runs before the broadcast; if filterFragment is null this throws, and the catch
                // below ends the branch with nothing sent or shown.
                activity.filterFragment.puzzleMode = activity.puzzleMode; // pass the puzzle mode to the filter panel

                Intent intent = new Intent("receiver_btn_click_collage");
                intent.putExtra("btn_name", getResources().getString(R.string.fliter));
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);


                showFilterPanel();

                String config = ConfigUtils.config;
            } catch (Exception e) {
            }
        }
    }

    

    /* -- These methods will be invoked when user press tool icon menu(sticker,text,filter ...) -- */

    /**
     * Shows the tag panel
     */

    public final void showTagPanel() {
        // Turns the pager to page 7 and calls hideTagPanel on the tag fragment; unlike the other
        // panels it neither sets currentMenu nor resizes the pager.
        if (activity.menuPager != null) {
            activity.menuPager.setCurrentItem(7);


        }
        if (activity.tagFragment != null) {
            activity.tagFragment.hideTagPanel();

        }

        // The hint view is hidden only while its hint layout is visible.
        if (activity.hintLayout != null && activity.hintLayout.getVisibility() == View.VISIBLE && activity.hintView != null) {
            activity.hintView.setVisibility(View.GONE);

        }
    }

    /**
     * Shows the text panel
     */

    public final void showTextPanel() {


        // Page 1 is the text panel, and currentMenu is set to the same number below.
        if (activity.menuPager != null) {
            activity.menuPager.setCurrentItem(1);

        }

        TextFragment textFragment = activity.textFragment;
        if (textFragment != null) {

            try {
                // Everything in this block is inside one try, so a failure at any step leaves the
                // remaining steps, such as the pager resize, undone.
                textFragment.activity.currentMenu = 1;
                if (textFragment.textStickerView != null) {
                    textFragment.textStickerView.setVisibility(View.VISIBLE);
                    // start with a default text when nothing is being edited
                    if (textFragment.textStickerView.getCurrentTextPiece() == null) {
                        textFragment.textStickerView.addDefaultText();
                    }
                }
                // Clears input focus and hides the keyboard, so opening the panel does not open
                // the soft keyboard.
                textFragment.textInput.clearFocus();
                textFragment.hideInputMethod();
                textFragment.activity.bottomIcon.setVisibility(View.VISIBLE);
                if (textFragment.listAdapter != null) {
                    textFragment.listAdapter.e();
                }

                // The text panel needs a 79dp pager; each panel sets its own height, because the
                // pager is shared by all pages.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textFragment.activity.menuPager.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(79.0f);
                textFragment.activity.menuPager.setLayoutParams(layoutParams);

                if (textFragment.activity.hintLayout.getVisibility() == View.VISIBLE) {
                    textFragment.activity.hintView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Shows the border panel
     */
    public final void showBorderPanel() {

        // Page 5 is the border panel; currentMenu is set to 5 to match.
        if (activity.menuPager != null) {
            activity.menuPager.setCurrentItem(5);


        }

        BorderFragment borderFragment = activity.borderFragment;
        if (borderFragment != null) {
            borderFragment.activity.currentMenu = 5;
            int collageType = borderFragment.activity.collageType;
            int panelHeight;
            // Type 1 shows all four option groups and reads the border color from freePuzzleView;
            // it needs the tallest layout: 180dp bottom margin, 34dp option margin and a 130dp
            // pager.
            if (collageType == 1) {
                borderFragment.colorTitle.setVisibility(View.VISIBLE);
                borderFragment.colorList.setVisibility(View.VISIBLE);
                borderFragment.spacingLayout.setVisibility(View.VISIBLE);
                borderFragment.cornerLayout.setVisibility(View.VISIBLE);
                borderFragment.colorAdapter.setSelectedColor(borderFragment.activity.freePuzzleView.getBorderColor());
                FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) borderFragment.bottomPanel.getLayoutParams();
                panelParams.bottomMargin = DensityUtils.dp2px(180.0f);
                borderFragment.bottomPanel.setLayoutParams(panelParams);
                LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) borderFragment.optionLayout.getLayoutParams();
                optionParams.topMargin = DensityUtils.dp2px(34.0f);
                borderFragment.optionLayout.setLayoutParams(optionParams);
                panelHeight = 130;
            } else {
                // Type 3 shows only the color options and reads the selected color from pathView;
                // spacing and corner controls are hidden.
                if (collageType == 3) {
                    borderFragment.colorTitle.setVisibility(View.VISIBLE);
                    borderFragment.colorList.setVisibility(View.VISIBLE);
                    borderFragment.spacingLayout.setVisibility(View.GONE);
                    borderFragment.cornerLayout.setVisibility(View.GONE);
                    borderFragment.colorAdapter.setSelectedColor(borderFragment.activity.pathView.getPathColor());
                    FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) borderFragment.bottomPanel.getLayoutParams();
                    panelParams.bottomMargin = DensityUtils.dp2px(150.0f);
                    borderFragment.bottomPanel.setLayoutParams(panelParams);
                    LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) borderFragment.optionLayout.getLayoutParams();
                    optionParams.topMargin = DensityUtils.dp2px(18.0f);
                    borderFragment.optionLayout.setLayoutParams(optionParams);
                } else {
                    // Any other type shows only the spacing control, so no color is preselected in
                    // this branch.
                    borderFragment.colorTitle.setVisibility(View.GONE);
                    borderFragment.colorList.setVisibility(View.GONE);
                    borderFragment.spacingLayout.setVisibility(View.VISIBLE);
                    borderFragment.cornerLayout.setVisibility(View.GONE);
                    FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) borderFragment.bottomPanel.getLayoutParams();
                    panelParams.bottomMargin = DensityUtils.dp2px(150.0f);
                    borderFragment.bottomPanel.setLayoutParams(panelParams);
                    LinearLayout.LayoutParams optionParams = (LinearLayout.LayoutParams) borderFragment.optionLayout.getLayoutParams();
                    optionParams.topMargin = DensityUtils.dp2px(18.0f);
                    borderFragment.optionLayout.setLayoutParams(optionParams);
                }
                // Types other than 1 share the shorter layout: 150dp bottom margin, 18dp option
                // margin and a 100dp pager.
                panelHeight = 100;
            }
            borderFragment.activity.bottomIcon.setVisibility(View.GONE);

            // remember the current values so they can be restored on cancel
            borderFragment.lastBorderProgress = borderFragment.borderSeekBar.getProgress();
            borderFragment.lastSpacingProgress = borderFragment.borderSeekBar.getProgress();
            borderFragment.lastCornerProgress = borderFragment.cornerSeekBar.getProgress();
            borderFragment.lastBorderBitmap = borderFragment.freePuzzleView.getBorderBitmap();
            borderFragment.lastColor = borderFragment.colorAdapter.selectedColor;

            // panelHeight is 130 or 100 from the branches above, converted to pixels here; for
            // example, type 3 gives dp2px(100).
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) borderFragment.activity.menuPager.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(panelHeight);
            borderFragment.activity.menuPager.setLayoutParams(layoutParams);
        }

    }

    /**
     * Shows the filter panel
     */
    public final void showFilterPanel() {

        // Page 8 is the filter panel; currentMenu is set to 8 to match.
        if (activity.menuPager != null) {
            activity.menuPager.setCurrentItem(8);

        }
        FilterFragment filterFragment = activity.filterFragment;
        if (filterFragment != null) {
            try {
                filterFragment.activity.currentMenu = 8;
                FrameLayout layout = filterFragment.activity.mainImageLayout;
                // The filter panel works on the activity's current source photo list.
                filterFragment.photoList = filterFragment.activity.sourceArrayList;
                filterFragment.activity.bottomIcon.setVisibility(View.GONE);
                if (filterFragment.tipView != null) {
                    filterFragment.tipView.setVisibility(View.GONE);
                }
                // The first entry of bitmapList is the filter source (the thumbnails' picture while
                // no piece is selected). If the list is empty, the outer catch ends the method at
                // this point, before the pager is resized.
                filterFragment.previewBitmap = filterFragment.activity.bitmapList.get(0);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterFragment.activity.menuPager.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(105.0f);
                filterFragment.activity.menuPager.setLayoutParams(layoutParams);

                // Replaced with an empty map each time the panel opens, so cached filter results
                // from an earlier visit are dropped.
                filterFragment.filterCache = new app.collections.ArrayMap(0);
                filterFragment.restoreSelectedTab();
                // An out-of-memory error while building thumbnails is ignored, so the hint
                // handling below still runs without thumbnails.
                try {
                    filterFragment.prepareThumbnail();
                } catch (OutOfMemoryError e) {
                }

                if (filterFragment.activity.hintLayout.getVisibility() == View.VISIBLE) {
                    filterFragment.activity.hintView.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows the ratio panel
     */
    public final void showRatioPanel() {

        // Page 6 is the ratio panel; currentMenu is set to 6 to match.
        if (activity.menuPager != null) {
            activity.menuPager.setCurrentItem(6);

        }

        RatioFragment ratioFragment = activity.ratioFragment;
        if (ratioFragment != null) {
            ratioFragment.activity.currentMenu = 6;
            ratioFragment.activity.bottomIcon.setVisibility(View.GONE);

            // Reads the frame's live ratio, so the list reflects what is on screen even if the
            // user has not picked a ratio in this panel.
            float ratio = ratioFragment.ratio = ratioFragment.ratioFrame.getRatio();

            // select the current ratio in the list
            PanelAdapter ratioAdapter = ratioFragment.ratioAdapter;
            if (ratioAdapter != null) {
                float[] items = (float[]) ratioAdapter.items;
                // Matches by exact float equality against the adapter's values; 0.8f selects index
                // 2 ("4:5"), and a ratio with no exact match leaves the previous selectedIndex
                // unchanged.
                for (int i = 0; i < items.length; i++) {
                    if (ratio == items[i]) {
                        ratioAdapter.selectedIndex = i;
                        break;
                    }
                }
                // Rebinds the list so the new selectedIndex is drawn.
                ratioAdapter.notifyDataSetChanged();
            }

            // The ratio panel uses a 100dp pager; saveRatio shrinks it back to 50dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratioFragment.activity.menuPager.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(100.0f);
            ratioFragment.activity.menuPager.setLayoutParams(layoutParams);
        }

    }


}
