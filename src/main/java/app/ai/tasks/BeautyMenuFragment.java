/*
 * Builds the beauty editor's tool menu and turns each tap into the setup of one editing mode on
 * the shared BeautyActivity. onClick announces the chosen tool through a broadcast limited to this
 * app's package. A matching open method then switches the activity's pager page, sets editMode,
 * copies mainBitmap for the tool's fragment or view, resets brushes, seek bars and compare
 * listeners, and for some tools starts a background task on imagePath. All state is shared through
 * public fields of the activity and its fragments. h0 must run before d0, because initView reads
 * rootView, and i0 and j0 release references.
 */
package app.ai.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.ShowZoomTipUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;

import app.support.BitmapUtils;
import app.ui2.MultiCallback;
import app.core.DensityUtils;
import app.crop.SeekBarListener;
import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.BigEyesView;
import image.beauty.com.imagebeauty.view.SlimFaceView;
import app.beauty.effect.MakeupResources;
import app.splash.DispatchRunnable;
import app.asynctask.ImageTask;
import app.window.ToastUtils;
import touch.TouchDispatcher;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so every menu entry registered in initView routes into
 * the single onClick dispatcher. onClick tells the entries apart by comparing the clicked view
 * with the stored layout fields.
 */
public class BeautyMenuFragment extends BaseDecorFragment implements View.OnClickListener {
    /**
     * Host activity whose public views, bitmaps and child fragments every handler here reads and
     * writes. i0 sets it to null; with it null, a tool branch fails inside onClick, and the catch
     * there then skips cancelEdit.
     */
    public BeautyActivity beautyActivity;
    /**
     * Delay in milliseconds before the runnable posted by o0 runs: 1000 while the preference is
     * unset or false, 200 once it is true.
     */
    public long animDelay;
    /**
     * Inflated once and cached by h0; initView looks every entry up in it, and i0 and j0 clear it
     * so the next h0 inflates a new one.
     */
    public View rootView;
    /**
     * Looked up in initView but given no click listener, so taps on it never reach onClick.
     */
    public LinearLayout itemLayout;
    /**
     * Menu entries; initView finds each one and sets this fragment as its listener. onClick and
     * selectBodyPart match the clicked view against these references.
     */
    public LinearLayout retouchLayout,beautyFilterLayout,smootherLayout,brightSkinLayout,
            skinColorLayout,hairColorLayout,lipColorLayout,teethWhiteLayout,bigEyesLayout,
            slimFaceLayout,absLayout,pecsLayout,armLayout,eyeBrowLayout,eyeLashLayout,eyeShadowLayout,
            contactsLayout,blushLayout,concealLayout,wrinklesLayout,brushLayout,glitterLayout,makeupLayout;
    /**
     * Entry that leaves the beauty screen: its branch broadcasts beauty_to_edit and finishes the
     * activity instead of opening a tool.
     */
    public LinearLayout gotoEditLayout;
    /**
     * Mutable copy of the activity's mainBitmap made by openTeethWhite and loaded into colorView;
     * i0 recycles it through BitmapUtils.
     */
    public Bitmap sourceBitmap;

    /**
     * Returns the cached root, inflating main_fragment only on the first call or after i0 or j0
     * cleared it. Inflating with a null parent means the layout root's own layout attributes are
     * not applied until a parent attaches the view.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container)
    {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.main_fragment, null);
        }
        return rootView;
    }

    /**
     * Calls initView, which looks views up in rootView, so h0 must already have produced rootView
     * or the first findViewById throws a NullPointerException.
     */
    @Override
    public final void d0( Bundle savedInstanceState) {
        M = true;
        initView();
        String tag = ConfigUtils.TAG;
    }

    /**
     * Every id used here must exist in main_fragment; a missing one makes findViewById return null
     * and the setOnClickListener call after it throw.
     */
    private void initView(){
        itemLayout = rootView.findViewById(R.id.item_layout);
        retouchLayout = rootView.findViewById(R.id.ll_retouch);
        retouchLayout.setOnClickListener(this);
        beautyFilterLayout = rootView.findViewById(R.id.ll_beauty_filter);
        beautyFilterLayout.setOnClickListener(this);
        smootherLayout = rootView.findViewById(R.id.ll_smoother);
        smootherLayout.setOnClickListener(this);
        brightSkinLayout = rootView.findViewById(R.id.ll_bright_skin);
        brightSkinLayout.setOnClickListener(this);
        skinColorLayout = rootView.findViewById(R.id.ll_skin_color);
        skinColorLayout.setOnClickListener(this);
        hairColorLayout = rootView.findViewById(R.id.ll_hair_color);
        hairColorLayout.setOnClickListener(this);
        lipColorLayout = rootView.findViewById(R.id.ll_lip_color);
        lipColorLayout.setOnClickListener(this);
        teethWhiteLayout = rootView.findViewById(R.id.ll_teeth_white);
        teethWhiteLayout.setOnClickListener(this);
        bigEyesLayout = rootView.findViewById(R.id.ll_big_eyes);
        bigEyesLayout.setOnClickListener(this);
        slimFaceLayout = rootView.findViewById(R.id.ll_slim_face);
        slimFaceLayout.setOnClickListener(this);
        rootView.findViewById(R.id.ll_bright_eyes).setOnClickListener(this);
        absLayout = rootView.findViewById(R.id.ll_abs);
        absLayout.setOnClickListener(this);
        pecsLayout = rootView.findViewById(R.id.ll_pecs);
        pecsLayout.setOnClickListener(this);
        armLayout = rootView.findViewById(R.id.ll_arm);
        armLayout.setOnClickListener(this);
        eyeBrowLayout = rootView.findViewById(R.id.ll_eye_brow);
        eyeBrowLayout.setOnClickListener(this);
        eyeLashLayout = rootView.findViewById(R.id.ll_eye_lash);
        eyeLashLayout.setOnClickListener(this);
        eyeShadowLayout = rootView.findViewById(R.id.ll_eye_shadow);
        eyeShadowLayout.setOnClickListener(this);
        contactsLayout = rootView.findViewById(R.id.ll_contacts);
        contactsLayout.setOnClickListener(this);
        blushLayout = rootView.findViewById(R.id.ll_blush);
        blushLayout.setOnClickListener(this);
        gotoEditLayout = rootView.findViewById(R.id.goto_edit);
        gotoEditLayout.setOnClickListener(this);
        concealLayout = rootView.findViewById(R.id.ll_conceal);
        concealLayout.setOnClickListener(this);
        wrinklesLayout = rootView.findViewById(R.id.ll_wrinkles);
        wrinklesLayout.setOnClickListener(this);
        brushLayout = rootView.findViewById(R.id.ll_brush);
        brushLayout.setOnClickListener(this);
        glitterLayout = rootView.findViewById(R.id.ll_glitter);
        glitterLayout.setOnClickListener(this);
        makeupLayout = rootView.findViewById(R.id.ll_makeup);
        makeupLayout.setOnClickListener(this);
    }

    /**
     * Reads the stored preference into animDelay and posts a DispatchRunnable, built with code 2
     * and this fragment, to run after that delay.
     */
    @Override
    public final void o0() {
        M = true;

        // 是否显示动画
        boolean isThreeTimes = PreferenceManager.
                getDefaultSharedPreferences(getContext()).
                getBoolean("is_beauty_anim_three_times", false);

        // The preference defaults to false, so an absent key gives the 1000 ms delay; only a
        // stored true shortens it to 200 ms.
        if (!isThreeTimes) {
            animDelay = 1000;
        } else {
            animDelay = 200;
        }


        // new Handler() binds to the Looper of the calling thread, so o0 must run on a thread that
        // has one, and the runnable later runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new DispatchRunnable(2,this), animDelay);
    }

    /**
     * Every click first resets the main image display, then one branch, chosen by matching v
     * against the menu fields, broadcasts the tool's title and opens that tool. An Exception
     * thrown in a branch cancels the edit, except in the go-to-edit branch.
     */
    @Override
    public final void onClick(View v) {
        // The reset is best effort: any exception, including one from beautyActivity or
        // mainImageView being null, is swallowed so the chosen branch still runs.
        try {
            if (beautyActivity.mainImageView != null) {
                beautyActivity.mainImageView.resetDisplay();
            }
        }catch (Exception e){}

        try {
            // View does not override equals, so these are reference checks against the fields set
            // in initView. A field that j0 has set to null never matches, because equals with a
            // null argument returns false.
            if (v.equals(retouchLayout)) {
                // Title broadcast shared by all tool branches: the action and the extra key are
                // both fragment_name, and the value is the localized tool title. setPackage limits
                // delivery to receivers in this app's package.
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.retouch));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openRetouch();
            }
            else if(v.equals(beautyFilterLayout)){
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_filter));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                // Page 8 is selected before filterFragment.startEditing. Each step is skipped
                // silently when its target is null, so a missing pager still lets filter editing
                // start.
                if (null != beautyActivity.viewPager) {
                    beautyActivity.viewPager.setCurrentItem(8);
                }

                if (null != beautyActivity.filterFragment) {
                    beautyActivity.filterFragment.startEditing();
                }
                String tag = ConfigUtils.TAG;
            } else if (v.equals(smootherLayout)) {
                // Smoothing depends on PhotoProcessing being loaded. When it is not, a short
                // unsupported toast is shown and the method returns before any broadcast, so no
                // title change is announced.
                if (!PhotoProcessing.isLoaded) {
                    ToastUtils.makeText(getContext(),R.string.unsupport,Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.smoother));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openSmoother();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(brightSkinLayout)) {
                // Same guard as the smoother: without PhotoProcessing, bright skin shows the toast
                // and returns before broadcasting or opening anything.
                if (!PhotoProcessing.isLoaded) {
                    ToastUtils.makeText(getContext(),R.string.unsupport ,Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.bright_color));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openBrightSkin();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(skinColorLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.skin_color));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openSkinColor();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(hairColorLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.hair_color));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openHairColor();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(lipColorLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.lipstick));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openLipColor();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(teethWhiteLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.teeth_white));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openTeethWhite();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(bigEyesLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.big_eyes));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openBigEyes();
                String tag = ConfigUtils.TAG;
            } else if (v.equals(slimFaceLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.slim_face));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openSlimFace();
                String tag = ConfigUtils.TAG;
            }
            else if (v.equals(absLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_abs));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);

                selectBodyPart(v);
            } else if (v.equals(pecsLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_pecs));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(armLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_arm));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(eyeBrowLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_eye_brow));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(eyeLashLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_eye_lash));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(eyeShadowLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_eye_shadow));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(contactsLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_contacts));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            } else if (v.equals(blushLayout)) {
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.beauty_blush));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                selectBodyPart(v);
            }
            else if (v.equals(gotoEditLayout)) {
                // Sends beauty_to_edit to this package and then finishes the activity. When
                // beautyActivity is null, the click does nothing beyond the earlier display reset.
                if (beautyActivity != null) {
                    Intent intent = new Intent("beauty_to_edit");
                    intent.setPackage( beautyActivity. getPackageName());
                    beautyActivity.sendBroadcast(intent);
                    beautyActivity.finish();
                }
            }else if(v.equals(concealLayout)){ //添加遮瑕
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.conceal));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                // Conceal and wrinkles open the same page and call the same ConcealFragment
                // method. The static ConfigUtils.isConceal flag, true here and false for wrinkles,
                // is the only difference between the two branches, and it is set before
                // applyConceal runs.
                ConfigUtils.isConceal = true;
                applyConceal();

            }else if(v.equals(wrinklesLayout)){ //添加去皱纹
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.wrinkles));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                ConfigUtils.isConceal = false;
                applyConceal();

            }else if(v.equals(brushLayout)){ //添加笔刷
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.brush));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openBrush();
                String tag = ConfigUtils.TAG;

            }else if(v.equals(glitterLayout)){ //添加闪光笔
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.glitter));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openGlitter();
                String tag = ConfigUtils.TAG;

            }else if(v.equals(makeupLayout)){ //添加化妆
                Intent intent = new Intent("fragment_name");
                intent.putExtra("fragment_name", getContext().getResources()
                        .getString(R.string.makeup));
                intent.setPackage( beautyActivity. getPackageName());
                beautyActivity.sendBroadcast(intent);
                openMakeup();
                String tag = ConfigUtils.TAG;
            }
        } catch (Exception e){
            // leaving for the editor is not guarded
            if (v.equals(gotoEditLayout)) {
                // An exception from the go-to-edit branch propagates to the caller of onClick.
                // Errors such as OutOfMemoryError are not Exceptions, so they pass through this
                // catch for every branch.
                throw e;
            }
            // For every other branch a failure cancels the edit on the activity, but only while
            // beautyActivity is still set.
            if (beautyActivity != null) {
                beautyActivity.cancelEdit();
            }
        }

    }

    /**
     * Recycles the teeth-whitening copy and drops the activity and root references. The next h0
     * inflates a new root, and tool clicks cannot reach an activity until beautyActivity is
     * assigned again.
     */
    @Override
    public final void i0() {
        M = true;
        BitmapUtils.recycle(sourceBitmap);
        beautyActivity = null;
        rootView = null;
    }

    /**
     * Drops only the listed references; the other menu fields keep theirs. Afterwards onClick can
     * no longer match the abs, arm, go-to-edit or beauty-filter entries.
     */
    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }
        if (itemLayout != null) {
            itemLayout = null;
        }
        if (absLayout != null) {
            absLayout = null;
        }
        if (armLayout != null) {
            armLayout = null;
        }
        if (gotoEditLayout != null) {
            gotoEditLayout = null;
        }
        if (beautyFilterLayout != null) {
            beautyFilterLayout = null;
        }
    }

    /**
     * Maps the clicked entry to the body fragment's mode, shows pager page 11 and starts
     * bodyFragment's edit mode. For example, eyeLashLayout gives mode 4 and blushLayout gives mode
     * 8; a view matching none of the eight fields leaves mode at 0. Because equals is called on
     * each field, every field tested before the match must be non-null.
     */
    public final void selectBodyPart(View v){
        int modeSelect = 0;
        if(absLayout.equals(v)){
            modeSelect = 1;
        } else if(pecsLayout.equals(v)){
            modeSelect = 2;
        } else if(armLayout.equals(v)){
            modeSelect = 3;
        } else if(eyeBrowLayout.equals(v)){
            String tag = ConfigUtils.TAG;
            modeSelect = 7;
        } else if(eyeLashLayout.equals(v)){
            String tag = ConfigUtils.TAG;
            modeSelect = 4;
        } else if(eyeShadowLayout.equals(v)){
            String tag = ConfigUtils.TAG;
            modeSelect = 5;
        } else if(contactsLayout.equals(v)){
            String tag = ConfigUtils.TAG;
            modeSelect = 6;
        } else if(blushLayout.equals(v)){
            String tag = ConfigUtils.TAG;
            modeSelect = 8;
        }

        // Pager and fragment are checked separately, so a missing pager still lets bodyFragment
        // receive the mode and enter edit mode.
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(11);
        }
        if (null != beautyActivity.bodyFragment) {
            beautyActivity.bodyFragment.mode = modeSelect;
            beautyActivity.bodyFragment.enterEditMode();
        }
    }

    /**
     * Shows page 7, gives the retouch fragment a copy of mainBitmap, sets editMode 8, hides the
     * top bar and its two icons, and shows the tool bar. An exception here, for example from a
     * null mainBitmap, lands in onClick's catch, which cancels the edit.
     */
    public final void openRetouch() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(7);
        }
        RetouchFragment retouchFragment = beautyActivity.retouchFragment;
        if (null != retouchFragment) {
            // copy with true allocates a mutable bitmap of the same size and config, so the
            // fragment can draw on it while mainBitmap itself stays unchanged.
            retouchFragment.bitmap = retouchFragment.activity.mainBitmap.copy(retouchFragment.activity.mainBitmap.getConfig(), true);
            retouchFragment.activity.editMode = 8;

            retouchFragment.activity.topBar.setVisibility(View.GONE);
            retouchFragment.activity.topLeftIcon.setVisibility(View.GONE);
            retouchFragment.activity.topRightIcon.setVisibility(View.GONE);
            retouchFragment.activity.toolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows page 6, sets editMode 7, locks zoom on mainImageView, resets the strength bar to its
     * midpoint and starts a preview task on imagePath behind the shared progress dialog.
     */
    public final void openSmoother() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(6);
        }
        SmootherFragment smootherFragment = beautyActivity.smootherFragment;
        if (null != smootherFragment) {
            // Only the top bar and its two icons are null-checked; toolBar, mainImageView and
            // compareView must be non-null, or the exception reaches onClick's catch.
            smootherFragment.activity.editMode = 7;
            if (smootherFragment.activity.topBar != null) {
                smootherFragment.activity.topBar.setVisibility(View.GONE);
            }
            if (smootherFragment.activity.topLeftIcon != null) {
                smootherFragment.activity.topLeftIcon.setVisibility(View.GONE);
            }
            if (smootherFragment.activity.topRightIcon != null) {
                smootherFragment.activity.topRightIcon.setVisibility(View.GONE);
            }
            smootherFragment.activity.toolBar.setVisibility(View.VISIBLE);
            // The fragment's loadingDialog is pointed at the activity's progressDialog, so every
            // tool that shows a dialog shows this same instance.
            smootherFragment.loadingDialog = smootherFragment.activity.progressDialog;
            smootherFragment.activity.mainImageView.setScaleEnabled(false);
            smootherFragment.smoothing = true;
            if (smootherFragment.smootherSeekBar != null) {
                // The midpoint comes from the bar's own maximum: a max of 100 gives 50, and a max
                // of 255 gives 127 by integer division.
                smootherFragment.smootherSeekBar.setProgress(smootherFragment.smootherSeekBar.getMax() / 2);
            }

            // Every opener sets the compare view's bottom margin from DensityUtils.dp2px(70) and
            // replaces its touch listener, rebinding the compare gesture to the tool being opened.
            // The cast requires compareView's parent to be a FrameLayout; otherwise a
            // ClassCastException reaches onClick and cancels the edit.
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) smootherFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            smootherFragment.activity.compareView.setLayoutParams(layoutParams);
            smootherFragment.activity.compareView.setOnCompareTouchListener(
                    new ActionHandler(10, smootherFragment));

            // The shared dialog is shown only when it is not already visible, and setupWindow is
            // applied to its window right after showing.
            if (smootherFragment.loadingDialog != null && !smootherFragment.loadingDialog.isShowing()) {
                smootherFragment.loadingDialog.show();
                ConfigUtils.setupWindow(smootherFragment.loadingDialog.getWindow());
            }

            // Any earlier preview task is cancelled before the field is replaced, so at most one
            // preview task is referenced and reopening the smoother restarts processing from
            // imagePath.
            if (smootherFragment.previewTask != null) {
                smootherFragment.previewTask.cancel(true);
            }

            smootherFragment.previewTask = new ImageTask(14, smootherFragment);
            smootherFragment.previewTask.execute(new String[]{smootherFragment.activity.imagePath});
        }
    }

    /**
     * Same sequence as openSmoother, with page 3, editMode 4 and a task built with code 10 kept in
     * loadingHelper. The applied flag is set to true before the task starts.
     */
    public final void openBrightSkin() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(3);
        }
        BrightSkinFragment brightSkinFragment = beautyActivity.brightSkinFragment;
        if (null != brightSkinFragment) {
            brightSkinFragment.activity.editMode = 4;
            if (brightSkinFragment.activity.topBar != null) {
                brightSkinFragment.activity.topBar.setVisibility(View.GONE);
            }
            if (brightSkinFragment.activity.topLeftIcon != null) {
                brightSkinFragment.activity.topLeftIcon.setVisibility(View.GONE);
            }
            if (brightSkinFragment.activity.topRightIcon != null) {
                brightSkinFragment.activity.topRightIcon.setVisibility(View.GONE);
            }
            brightSkinFragment.activity.toolBar.setVisibility(View.VISIBLE);
            brightSkinFragment.progressDialog = brightSkinFragment.activity.progressDialog;
            brightSkinFragment.activity.mainImageView.setScaleEnabled(false);
            brightSkinFragment.applied = true;
            if (brightSkinFragment.seekBar != null) {
                brightSkinFragment.seekBar.setProgress(brightSkinFragment.seekBar.getMax() / 2);
            }

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) brightSkinFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            brightSkinFragment.activity.compareView.setLayoutParams(layoutParams);
            brightSkinFragment.activity.compareView.setOnCompareTouchListener(
                    new ActionHandler(1, brightSkinFragment));

            if (brightSkinFragment.progressDialog != null && !brightSkinFragment.progressDialog.isShowing()) {
                brightSkinFragment.progressDialog.show();
                ConfigUtils.setupWindow(brightSkinFragment.progressDialog.getWindow());
            }

            if (brightSkinFragment.loadingHelper != null) {
                brightSkinFragment.loadingHelper.cancel(true);
            }

            brightSkinFragment.loadingHelper = new ImageTask(10, brightSkinFragment);
            brightSkinFragment.loadingHelper.execute(new String[]{brightSkinFragment.activity.imagePath});
        }
    }

    /**
     * Shows page 4, sets editMode 5, resets the seek bar and, when mainBitmap is usable, allocates
     * pixel and mask buffers and reads every pixel of mainBitmap. No dialog or background task is
     * involved.
     */
    public final void openSkinColor() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(4);
        }
        SkinToneFragment skinToneFragment = beautyActivity.skinToneFragment;
        if (null != skinToneFragment) {
            skinToneFragment.activity.editMode = 5;
            if (skinToneFragment.activity.topBar != null) {
                skinToneFragment.activity.topBar.setVisibility(View.GONE);
            }
            if (skinToneFragment.activity.topLeftIcon != null) {
                skinToneFragment.activity.topLeftIcon.setVisibility(View.GONE);
            }
            if (skinToneFragment.activity.topRightIcon != null) {
                skinToneFragment.activity.topRightIcon.setVisibility(View.GONE);
            }
            skinToneFragment.activity.toolBar.setVisibility(View.VISIBLE);
            // Here the bar is set to a fixed 50 rather than half its maximum, so this is a
            // midpoint only when the maximum is 100.
            if (skinToneFragment.seekBar != null) {
                skinToneFragment.seekBar.setProgress(50);
            }
            skinToneFragment.activity.mainImageView.setScaleEnabled(false);
            // The buffers are rebuilt only when mainBitmap is present and not recycled; otherwise
            // the fragment keeps whatever arrays it held from an earlier open.
            if (skinToneFragment.activity.mainBitmap != null && !skinToneFragment.activity.mainBitmap.isRecycled()) {
                // lastProgress receives the bitmap width and currentProgress its height. Both
                // arrays get width times height entries: a 1080 by 1440 image gives 1,555,200
                // ints, about 6.2 MB per array.
                skinToneFragment.lastProgress = skinToneFragment.activity.mainBitmap.getWidth();
                skinToneFragment.currentProgress = skinToneFragment.activity.mainBitmap.getHeight();
                skinToneFragment.pixels = new int[(skinToneFragment.lastProgress * skinToneFragment.currentProgress)];
                skinToneFragment.maskPixels = new int[(skinToneFragment.lastProgress * skinToneFragment.currentProgress)];
                // getPixels with offset 0 and a stride equal to the width packs the rows end to
                // end, so pixel (x, y) lands at index y * width + x.
                skinToneFragment.activity.mainBitmap.getPixels(
                        skinToneFragment.pixels, 0, skinToneFragment.lastProgress, 0, 0,
                        skinToneFragment.lastProgress, skinToneFragment.currentProgress);
            }

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) skinToneFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            skinToneFragment.activity.compareView.setLayoutParams(layoutParams);
            skinToneFragment.activity.compareView.setOnCompareTouchListener(
                    new ActionHandler(9, skinToneFragment));
        }
    }

    /**
     * Shows page 1, sets editMode 1, copies mainBitmap into the fragment, loads it into colorView
     * with code 2, and seeds the brush color from the first hair swatch drawable.
     */
    public final void openHairColor() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(1);
            // The zoom tip sits inside the pager check, so it is shown only when the pager exists.
            ShowZoomTipUtils.show(beautyActivity);
        }
        HairColorFragment hairColorFragment = beautyActivity.hairColorFragment;
        if (null != hairColorFragment) {
            hairColorFragment.activity.editMode = 1;
            // If mainBitmap is null or recycled, the copy is skipped and the fragment keeps
            // whatever bitmap it held before; initBitmap then receives that bitmap.
            if (hairColorFragment.activity.mainBitmap != null && !hairColorFragment.activity.mainBitmap.isRecycled()) {
                try {
                    hairColorFragment.bitmap = hairColorFragment.activity.mainBitmap
                            .copy(hairColorFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    hairColorFragment.resetUi();
                    if (null != hairColorFragment.activity) {
                        hairColorFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            // Resetting colorView and giving it an ActionHandler with code 5 replaces any finger
            // listener that an earlier tool set on the view.
            if (hairColorFragment.activity.colorView != null) {
                hairColorFragment.activity.colorView.reset();
                hairColorFragment.activity.colorView.setOnFingerTouchListener(
                        new ActionHandler(5, hairColorFragment));
            }

            // The swatch list is reset to its first entry, matching the first-swatch color picked
            // below.
            hairColorFragment.adapter.selected = 0;
            hairColorFragment.adapter.notifyDataSetChanged();

            // Brush size 50 is mirrored into paint width 50 and radius 25, half the width. The
            // lip, teeth, brush, glitter and makeup openers follow the same half-width rule; for
            // example, 35 gives 17 by integer halving.
            hairColorFragment.activity.sizeSeekBar.setProgress(50);
            hairColorFragment.activity.colorView.setPaintWidth(50);
            hairColorFragment.activity.colorView.setRadius(25);
            // mainImageView and the top bar are hidden while colorView and its layout show the
            // editable copy; the top icons are left as they are.
            hairColorFragment.activity.mainImageView.setVisibility(View.GONE);
            hairColorFragment.activity.topBar.setVisibility(View.GONE);

            hairColorFragment.activity.colorLayout.setVisibility(View.VISIBLE);
            hairColorFragment.activity.colorView.setVisibility(View.VISIBLE);
            // initBitmap gets the same protection as the copy: on any Exception or
            // OutOfMemoryError the UI is reset, the edit is cancelled and the method returns.
            try {
                hairColorFragment.activity.colorView.initBitmap(
                        2, hairColorFragment.bitmap, false);
            } catch (Exception | OutOfMemoryError ignored) {
                hairColorFragment.resetUi();
                if (null != hairColorFragment.activity) {
                    hairColorFragment.activity.cancelEdit();
                }
                return;
            }
            hairColorFragment.activity.colorView.setIsTeethWhite(false);
            hairColorFragment.activity.paintToolLayout.setVisibility(View.VISIBLE);
            hairColorFragment.activity.toolBar.setVisibility(View.VISIBLE);
            // Samples the swatch at half its width and three quarters of its height. Integer
            // division truncates, so a 100 by 100 image is read at (50, 75), and a 10-pixel-high
            // one at row 6, not 7.
            Bitmap tempBitmap = BitmapFactory.decodeResource(
                    hairColorFragment.getResources(), MakeupResources.hairColorDrawables[0]);
            int tempColor = tempBitmap.getPixel(tempBitmap.getWidth() / 2, tempBitmap.getHeight() / 4 * 3);

            // The sampled color goes to the color paint, the temp paint and the paintColor field
            // alike, with whichImage set to 1, so all three start on the same swatch.
            hairColorFragment.activity.colorView.setColorPaintColor(tempColor);
            hairColorFragment.activity.colorView.whichImage = 1;
            hairColorFragment.activity.colorView.setTempPaintColor(tempColor);
            hairColorFragment.activity.colorView.paintColor = tempColor;

            hairColorFragment.activity.alphaSeekBar.setProgress(200);
            hairColorFragment.activity.strengthSeekBar.setProgress(40);

            // The swatch bitmap is needed for that single pixel only and is recycled right away.
            tempBitmap.recycle();
            // Paint is marked as the selected tool and eraser as unselected, through both the icon
            // and the text color.
            hairColorFragment.activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
            hairColorFragment.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            hairColorFragment.activity.paintText.setTextColor(
                    hairColorFragment.getResources().getColor(R.color.accent_color));
            hairColorFragment.activity.eraserText.setTextColor(
                    hairColorFragment.getResources().getColor(R.color.white_text_color));

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) hairColorFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            hairColorFragment.activity.compareView.setLayoutParams(layoutParams);
            hairColorFragment.activity.compareView.setOnCompareTouchListener(
                    new AiTaskCallback(2, hairColorFragment));
        }
    }

    /**
     * Shows page 2, sets editMode 2, copies mainBitmap, loads it into colorView with code 1 and
     * the first lip color, then shows the progress dialog and starts a face task on imagePath.
     * Failures at the copy or initBitmap step call releaseLipViews and cancel the edit.
     */
    public final void openLipColor() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(2);
        }
        LipColorFragment lipColorFragment = beautyActivity.lipColorFragment;
        if (null != lipColorFragment) {
            lipColorFragment.activity.editMode = 2;
            if (lipColorFragment.activity.mainBitmap != null && !lipColorFragment.activity.mainBitmap.isRecycled()) {
                try {
                    lipColorFragment.bitmap = lipColorFragment.activity.mainBitmap
                            .copy(lipColorFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    lipColorFragment.releaseLipViews();
                    if (null != lipColorFragment.activity) {
                        lipColorFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            lipColorFragment.activity.colorView.reset();

            lipColorFragment.adapter.selected = 0;
            lipColorFragment.adapter.notifyDataSetChanged();

            lipColorFragment.activity.sizeSeekBar.setProgress(30);
            lipColorFragment.activity.colorView.setPaintWidth(30);
            lipColorFragment.activity.colorView.setRadius(15);
            lipColorFragment.activity.mainImageView.setVisibility(View.GONE);
            lipColorFragment.activity.topBar.setVisibility(View.GONE);

            lipColorFragment.activity.colorLayout.setVisibility(View.VISIBLE);
            lipColorFragment.activity.colorView.setVisibility(View.VISIBLE);
            try {
                lipColorFragment.activity.colorView.initBitmap(
                        1, lipColorFragment.bitmap, false);
            } catch (Exception | OutOfMemoryError ignored) {
                lipColorFragment.releaseLipViews();
                if (null != lipColorFragment.activity) {
                    lipColorFragment.activity.cancelEdit();
                }
                return;
            }
            lipColorFragment.activity.colorView.setIsTeethWhite(false);
            lipColorFragment.activity.paintToolLayout.setVisibility(View.VISIBLE);
            lipColorFragment.activity.toolBar.setVisibility(View.VISIBLE);

            // Color.parseColor accepts #RRGGBB or #AARRGGBB strings and throws
            // IllegalArgumentException for anything else; that exception would reach onClick's
            // catch.
            int tempColor = Color.parseColor(MakeupResources.lipColors[0]);
            lipColorFragment.activity.colorView.setColorPaintColor(tempColor);
            lipColorFragment.activity.colorView.whichImage = 1;
            lipColorFragment.activity.colorView.setTempPaintColor(tempColor);
            lipColorFragment.activity.colorView.paintColor = tempColor;

            // Both icon texts are set to white here rather than accent, so paint is not marked
            // selected until the performClick below runs.
            lipColorFragment.activity.paintIcon.setImageResource(R.drawable.ic_edit);
            lipColorFragment.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            lipColorFragment.activity.paintText.setTextColor(
                    lipColorFragment.getResources().getColor(R.color.white_text_color));
            lipColorFragment.activity.eraserText.setTextColor(
                    lipColorFragment.getResources().getColor(R.color.white_text_color));

            // performClick runs the paint button's own listener after the icons and text colors
            // were set, so whatever that listener applies for the selected state comes last.
            lipColorFragment.activity.paintButton.performClick();
            lipColorFragment.activity.alphaSeekBar.setProgress(255);
            lipColorFragment.activity.strengthSeekBar.setProgress(100);

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) lipColorFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            lipColorFragment.activity.compareView.setLayoutParams(layoutParams);
            lipColorFragment.activity.compareView.setOnCompareTouchListener(
                    new AiTaskCallback(3, lipColorFragment));

            lipColorFragment.activity.progressDialog.show();
            ConfigUtils.setupWindow(lipColorFragment.activity.progressDialog.getWindow());
            // Any previous face task is cancelled before a new one, built with code 11, is stored
            // and started on imagePath.
            if (lipColorFragment.faceTask != null) {
                lipColorFragment.faceTask.cancel(true);
            }
            lipColorFragment.faceTask = new ImageTask(11, lipColorFragment);
            lipColorFragment.faceTask.execute(new String[]{lipColorFragment.activity.imagePath});
        }
    }

    /**
     * Works on the activity's own views instead of a child fragment. It sets editMode 3, copies
     * mainBitmap into sourceBitmap, prepares colorView with code 3 in teeth-white mode, and hides
     * the pager instead of switching pages.
     */
    public final void openTeethWhite() {
        beautyActivity.editMode = 3;
        ShowZoomTipUtils.show(beautyActivity);
        if (beautyActivity.mainBitmap != null && !beautyActivity.mainBitmap.isRecycled()) {
            try {
                sourceBitmap = beautyActivity.mainBitmap.copy(beautyActivity.mainBitmap.getConfig(), true);
            } catch (Exception | OutOfMemoryError ignored) {
                if (null != beautyActivity) {
                    beautyActivity.viewPager.setVisibility(View.VISIBLE);
                    beautyActivity.paintToolLayout.setVisibility(View.GONE);
                    beautyActivity.colorLayout.getController().k();
                    beautyActivity.colorLayout.setVisibility(View.GONE);
                    beautyActivity.colorView.clear();
                    beautyActivity.colorView.setVisibility(View.GONE);
                    // After a failed copy the assignment never happened, so the bitmap recycled
                    // here is whatever sourceBitmap held from an earlier open, if anything.
                    BitmapUtils.recycle(sourceBitmap);
                    beautyActivity.cancelEdit();
                }
                return;
            }
        }

        beautyActivity.colorView.reset();
        // Finger touches go to an ActionHandler built with code 7 and this fragment, since teeth
        // whitening has no child fragment of its own.
        beautyActivity.colorView.setOnFingerTouchListener(
                new ActionHandler(7, this));
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) beautyActivity.compareView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
        beautyActivity.compareView.setLayoutParams(layoutParams);
        beautyActivity.compareView.setOnCompareTouchListener(
                new AiTaskCallback(4, this));
        // Teeth whitening shares the hair defaults for alpha and strength, 200 and 40, but uses
        // the lip brush size of 30.
        beautyActivity.alphaSeekBar.setProgress(200);
        beautyActivity.strengthSeekBar.setProgress(40);
        beautyActivity.sizeSeekBar.setProgress(30);
        beautyActivity.colorView.setPaintWidth(30);
        beautyActivity.colorView.setRadius(15);
        beautyActivity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
        beautyActivity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
        beautyActivity.paintText.setTextColor(getResources().getColor(R.color.accent_color));
        beautyActivity.eraserText.setTextColor(getResources().getColor(R.color.white_text_color));

        beautyActivity.colorView.initPaint();
        beautyActivity.colorView.whichImage = 1;
        // The pager is hidden here, and the failure blocks make it visible again.
        beautyActivity.viewPager.setVisibility(View.GONE);
        beautyActivity.mainImageView.setVisibility(View.GONE);
        beautyActivity.topBar.setVisibility(View.GONE);

        beautyActivity.colorLayout.setVisibility(View.VISIBLE);
        beautyActivity.colorView.setVisibility(View.VISIBLE);
        beautyActivity.colorView.setAlpha(127);
        try {
            beautyActivity.colorView.initBitmap(3, sourceBitmap, false);
        } catch (Exception | OutOfMemoryError ignored) {
            if (null != beautyActivity) {
                beautyActivity.viewPager.setVisibility(View.VISIBLE);
                beautyActivity.paintToolLayout.setVisibility(View.GONE);
                beautyActivity.colorLayout.getController().k();
                beautyActivity.colorLayout.setVisibility(View.GONE);
                beautyActivity.colorView.clear();
                beautyActivity.colorView.setVisibility(View.GONE);
                BitmapUtils.recycle(sourceBitmap);
                beautyActivity.cancelEdit();
            }
            return;
        }
        // The same color value goes to the field and to both paint setters. This is the only
        // opener that passes true to setIsTeethWhite; hair and lip pass false.
        beautyActivity.colorView.paintColor = 0xF6F9FA;
        beautyActivity.colorView.setTempPaintColor(0xF6F9FA);
        beautyActivity.colorView.setColorPaintColor(0xF6F9FA);
        beautyActivity.colorView.setIsTeethWhite(true);
        beautyActivity.paintToolLayout.setVisibility(View.VISIBLE);
        beautyActivity.toolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows page 5, sets editMode 6, copies mainBitmap into the fragment, wires BigEyesView and
     * the fragment's controls from its rootView, then shows the progress dialog and starts a
     * BigEyesTask on imagePath.
     */
    public final void openBigEyes() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(5);
        }
        BigEyesFragment bigEyesFragment = beautyActivity.bigEyesFragment;
        if (null != bigEyesFragment) {
            bigEyesFragment.activity.editMode = 6;
            if (bigEyesFragment.activity.mainBitmap != null && !bigEyesFragment.activity.mainBitmap.isRecycled()) {
                try {
                    bigEyesFragment.sourceBitmap = bigEyesFragment.activity.mainBitmap
                            .copy(bigEyesFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    bigEyesFragment.resetState();
                    if (null != bigEyesFragment.activity) {
                        bigEyesFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            // The compare view takes the shared 70 dp margin and the face button 120 dp. Both
            // casts require the views' parents to be FrameLayouts.
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) bigEyesFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            bigEyesFragment.activity.compareView.setLayoutParams(layoutParams);
            bigEyesFragment.activity.compareView.setOnCompareTouchListener(
                    new ActionHandler(0, bigEyesFragment));
            FrameLayout.LayoutParams buttonParams =
                    (FrameLayout.LayoutParams) bigEyesFragment.activity.faceButton.getLayoutParams();
            buttonParams.bottomMargin = DensityUtils.dp2px(120.0F);
            bigEyesFragment.activity.faceButton.setLayoutParams(buttonParams);
            // The face button and the auto/manual row both get a BeautyClickListener for this
            // fragment, with index 0 and 1 respectively.
            bigEyesFragment.activity.faceButton.setOnClickListener(
                    new BeautyClickListener(bigEyesFragment, 0));

            bigEyesFragment.activity.mainImageView.setVisibility(View.GONE);
            bigEyesFragment.activity.topBar.setVisibility(View.GONE);
            bigEyesFragment.activity.topLeftIcon.setVisibility(View.GONE);
            bigEyesFragment.activity.topRightIcon.setVisibility(View.GONE);

            bigEyesFragment.activity.bigEyesLayout.setVisibility(View.VISIBLE);
            bigEyesFragment.activity.bigEyesView.setVisibility(View.VISIBLE);
            BigEyesView bigEyesView = bigEyesFragment.activity.bigEyesView;
            Bitmap srcBitmap = bigEyesFragment.sourceBitmap;
            // originalBitmap and bitmap point at the same copy, and the width and height are
            // cached from it. A null sourceBitmap, which happens when mainBitmap was unusable and
            // no earlier copy exists, throws on getWidth.
            bigEyesView.originalBitmap = srcBitmap;
            bigEyesView.bitmap = srcBitmap;
            bigEyesView.bitmapWidth = srcBitmap.getWidth();
            bigEyesView.bitmapHeight = bigEyesView.bitmap.getHeight();
            // A fresh records list drops edits from the previous session before layout and redraw
            // are requested.
            bigEyesView.records = new ArrayList<>();
            bigEyesView.requestLayout();
            bigEyesView.invalidate();
            bigEyesFragment.activity.toolBar.setVisibility(View.VISIBLE);

            bigEyesFragment.progressDialog = bigEyesFragment.activity.progressDialog;
            bigEyesFragment.activity.bigEyesView.setOnBigEyesTouchListener(
                    new MultiCallback(27, bigEyesFragment));

            // These lookups read the fragment's own rootView, so the fragment's view must already
            // exist; a null root throws, and onClick then cancels the edit.
            bigEyesFragment.hintText =
                    bigEyesFragment.rootView.findViewById(R.id.tv_big_eyes_noface);
            bigEyesFragment.previewImage =
                    bigEyesFragment.rootView.findViewById(R.id.iv_auto_manual);
            bigEyesFragment.titleText =
                    bigEyesFragment.rootView.findViewById(R.id.tv_automanual);
            ((FrameLayout) bigEyesFragment.rootView.findViewById(R.id.big_eyes_seekbar_touch_layout))
                    .setOnTouchListener(new TouchDispatcher(15, bigEyesFragment));
            bigEyesFragment.controlsLayout =
                    bigEyesFragment.rootView.findViewById(R.id.sb_big_eyes_size_layout);
            bigEyesFragment.strengthSeekBar =
                    bigEyesFragment.rootView.findViewById(R.id.sb_big_eyes_size);
            // The strength bar, touch area and auto/manual row get new listeners on every open,
            // replacing those from an earlier one.
            bigEyesFragment.strengthSeekBar.setOnSeekBarChangeListener(
                    new SeekBarListener(4, bigEyesFragment));
            bigEyesFragment.toolbarLayout =
                    bigEyesFragment.rootView.findViewById(R.id.ll_auto_manual);
            bigEyesFragment.toolbarLayout.setOnClickListener(
                    new BeautyClickListener(bigEyesFragment, 1));

            bigEyesFragment.activity.progressDialog.show();
            ConfigUtils.setupWindow(bigEyesFragment.activity.progressDialog.getWindow());

            // An earlier BigEyesTask is cancelled before the new one is stored, so the field
            // always refers to the latest task.
            if (bigEyesFragment.faceDetectTask != null) {
                bigEyesFragment.faceDetectTask.cancel(true);
            }
            bigEyesFragment.faceDetectTask = new BigEyesTask(bigEyesFragment, 1);
            bigEyesFragment.faceDetectTask.execute(new String[]{bigEyesFragment.activity.imagePath});
        }
    }

    /**
     * Shows page 9, sets editMode 10, copies mainBitmap, resets SlimFaceView and fills its mesh
     * over the bitmap, wires the slim controls, and starts a preview task built with code 13 on
     * imagePath.
     */
    public final void openSlimFace() {
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(9);
        }

        SlimFaceFragment slimFaceFragment = beautyActivity.slimFaceFragment;
        if (null != slimFaceFragment) {
            slimFaceFragment.activity.editMode = 10;
            if (slimFaceFragment.activity.mainBitmap != null && !slimFaceFragment.activity.mainBitmap.isRecycled()) {
                try {
                    slimFaceFragment.sourceBitmap = slimFaceFragment.activity.mainBitmap
                            .copy(slimFaceFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    slimFaceFragment.reset();
                    if (null != slimFaceFragment.activity) {
                        slimFaceFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) slimFaceFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            slimFaceFragment.activity.compareView.setLayoutParams(layoutParams);
            slimFaceFragment.activity.compareView.setOnCompareTouchListener(
                    new AiTaskCallback(6, slimFaceFragment));
            FrameLayout.LayoutParams buttonParams =
                    (FrameLayout.LayoutParams) slimFaceFragment.activity.faceButton.getLayoutParams();
            buttonParams.bottomMargin = DensityUtils.dp2px(120.0F);
            slimFaceFragment.activity.faceButton.setLayoutParams(buttonParams);
            slimFaceFragment.activity.faceButton.setOnClickListener(new SlimControlListener(slimFaceFragment, 0));

            slimFaceFragment.activity.mainImageView.setVisibility(View.GONE);
            slimFaceFragment.activity.topBar.setVisibility(View.GONE);
            slimFaceFragment.activity.topLeftIcon.setVisibility(View.GONE);
            slimFaceFragment.activity.topRightIcon.setVisibility(View.GONE);
            slimFaceFragment.activity.slimFaceLayout.setVisibility(View.VISIBLE);
            slimFaceFragment.activity.slimFaceView.setVisibility(View.VISIBLE);

            SlimFaceView slimFaceView = slimFaceFragment.activity.slimFaceView;
            Bitmap srcBitmap = slimFaceFragment.sourceBitmap;
            // reset runs before the new bitmap, size and records are assigned, so those fields
            // hold the new session's values afterwards.
            slimFaceView.reset();
            slimFaceView.bitmap = srcBitmap;
            slimFaceView.bitmapWidth = srcBitmap.getWidth();
            slimFaceView.bitmapHeight = slimFaceView.bitmap.getHeight();
            slimFaceView.records = new ArrayList<>();
            // Width and height are floats, so the vertex positions below keep their fractions
            // instead of truncating.
            float width = slimFaceView.bitmap.getWidth();
            float height = slimFaceView.bitmap.getHeight();
            // spread the mesh vertices evenly over the bitmap
            int index = 0;
            // Vertices are stored row by row as x, y pairs, giving meshWidth+1 by meshHeight+1
            // points, so verts needs at least 2*(meshWidth+1)*(meshHeight+1) floats. With a 1000
            // by 800 bitmap and a 10 by 8 mesh, row 2, column 3 is point 2*11+3 = 25, stored as x
            // = 300 in verts[50] and y = 200 in verts[51].
            for (int row = 0; row < slimFaceView.meshHeight + 1; row++) {
                // The last row uses row equal to meshHeight, so it lands exactly on the bitmap
                // height, and the last column likewise on its width. A mesh size of 0 divides a
                // float by zero, giving NaN or infinity rather than an exception.
                float y = row * height / slimFaceView.meshHeight;
                for (int col = 0; col < slimFaceView.meshWidth + 1; col++) {
                    slimFaceView.verts[index * 2] = col * width / slimFaceView.meshWidth;
                    slimFaceView.verts[index * 2 + 1] = y;
                    index++;
                }
            }
            slimFaceView.requestLayout();
            slimFaceView.invalidate();
            slimFaceFragment.activity.toolBar.setVisibility(View.VISIBLE);

            // The slim controls come from the fragment's rootView, which must exist. Each click
            // target gets a SlimControlListener with its own index: 0 for the face button, 1 for
            // the auto/manual row and 2 for the face-mode row.
            slimFaceFragment.loadingDialog = slimFaceFragment.activity.progressDialog;
            slimFaceFragment.manualPanel =
                    slimFaceFragment.rootView.findViewById(R.id.tv_slim_face_noface);
            slimFaceFragment.modeLabel =
                    slimFaceFragment.rootView.findViewById(R.id.tv_automanual);
            slimFaceFragment.autoToggleIcon =
                    slimFaceFragment.rootView.findViewById(R.id.iv_auto_manual);
            slimFaceFragment.sliderContainer =
                    slimFaceFragment.rootView.findViewById(R.id.ll_auto_manual);
            slimFaceFragment.progressPanel =
                    slimFaceFragment.rootView.findViewById(R.id.ll_face_mode);
            slimFaceFragment.faceModeLabel =
                    slimFaceFragment.rootView.findViewById(R.id.tv_face_mode);
            slimFaceFragment.sliderContainer.setOnClickListener(new SlimControlListener(slimFaceFragment, 1));
            slimFaceFragment.faceModeIcon =
                    slimFaceFragment.rootView.findViewById(R.id.iv_face_mode);
            slimFaceFragment.progressPanel.setOnClickListener(new SlimControlListener(slimFaceFragment, 2));
            ((FrameLayout) slimFaceFragment.rootView.findViewById(R.id.slim_face_seekbar_touch_layout))
                    .setOnTouchListener(new TouchDispatcher(19, slimFaceFragment));
            slimFaceFragment.autoPanel =
                    slimFaceFragment.rootView.findViewById(R.id.sb_slim_face_size_layout);
            slimFaceFragment.strengthSeekBar =
                    slimFaceFragment.rootView.findViewById(R.id.sb_slim_face_size);
            slimFaceFragment.strengthSeekBar.setOnSeekBarChangeListener(
                    new SeekBarListener(7, slimFaceFragment));

            slimFaceFragment.activity.progressDialog.show();
            ConfigUtils.setupWindow(slimFaceFragment.activity.progressDialog.getWindow());

            // As in the other task-based openers, the earlier preview task is cancelled before the
            // new one is stored and executed on imagePath.
            if (slimFaceFragment.previewTask != null) {
                slimFaceFragment.previewTask.cancel(true);
            }
            slimFaceFragment.previewTask = new ImageTask(13, slimFaceFragment);
            slimFaceFragment.previewTask.execute(new String[]{slimFaceFragment.activity.imagePath});
        }
    }

    /**
     * Shows page 12 with the zoom tip and hands all further setup to ConcealFragment.applyConceal.
     * Unlike most openers, it sets no editMode and copies no bitmap here.
     */
    private void applyConceal(){
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(12);
            ShowZoomTipUtils.show(beautyActivity);
        }
        ConcealFragment fragment = beautyActivity.concealFragment;
        if(null!=fragment){
            fragment.applyConceal();
        }
    }

    //画笔
    public final void openBrush(){
        // Opens the brush: page 13 with the zoom tip, editMode 14, a mutable copy of mainBitmap
        // loaded into brushView, emptied stroke lists, width 50 and the first brush color.
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(13);
            ShowZoomTipUtils.show(beautyActivity);
        }
        BrushFragment brushFragment = beautyActivity.brushFragment;
        if (null != brushFragment) {
            brushFragment.activity.editMode = 14;
            if (brushFragment.activity.mainBitmap != null && !brushFragment.activity.mainBitmap.isRecycled()) {
                try {
                    brushFragment.bitmap = brushFragment.activity.mainBitmap
                            .copy(brushFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    brushFragment.resetUi();
                    if (null != brushFragment.activity) {
                        brushFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            // The adapter is optional here, unlike in hair and lip color; when present, its
            // selection goes back to the first swatch.
            if (null != brushFragment.adapter) {
                brushFragment.adapter.selected = 0;
                brushFragment.adapter.notifyDataSetChanged();
            }

            // Both path lists are cleared and pieceCount is set to 0, so nothing from a previous
            // session stays in them. The finger listener becomes a MultiCallback with code 28.
            if (brushFragment.activity.brushView != null) {
                if(brushFragment.activity.brushView.pathAddList!=null) {
                    brushFragment.activity.brushView.pathAddList.clear();
                }
                if( brushFragment.activity.brushView.pathRemoveList!=null) {
                    brushFragment.activity.brushView.pathRemoveList.clear();
                }
                brushFragment.activity.brushView.pieceCount = 0;
                brushFragment.activity.brushView.setOnFingerTouchListener(
                        new MultiCallback(28, brushFragment));
            }
            brushFragment.activity.sizeSeekBar.setProgress(50);
            brushFragment.activity.brushView.setPaintWidth(50);
            brushFragment.activity.brushView.setRadius(25);
            brushFragment.activity.mainImageView.setVisibility(View.GONE);
            brushFragment.activity.topBar.setVisibility(View.GONE);

            brushFragment.activity.brushLayout.setVisibility(View.VISIBLE);
            brushFragment.activity.brushView.setVisibility(View.VISIBLE);
            // initBitmap failure, like copy failure, calls resetUi, cancels the edit and returns
            // before the paint tools are shown.
            try {
                brushFragment.activity.brushView.initBitmap(brushFragment.bitmap);
            } catch (Exception | OutOfMemoryError ignored) {
                brushFragment.resetUi();
                if (null != brushFragment.activity) {
                    brushFragment.activity.cancelEdit();
                }
                return;
            }
            brushFragment.activity.paintToolLayout.setVisibility(View.VISIBLE);
            brushFragment.activity.toolBar.setVisibility(View.VISIBLE);

            // The first brush color is applied, mode is set to 1, and the same color is then
            // applied again to both paints and the field; defaultColor also receives it.
            int tempColor = Color.parseColor(MakeupResources.brushColors[0]);
            brushFragment.activity.brushView.setColorPaintColor(tempColor);
            brushFragment.activity.brushView.setTempPaintColor(tempColor);
            brushFragment.activity.brushView.paintColor = tempColor;
            brushFragment.activity.brushView.defaultColor = tempColor;
            brushFragment.activity.brushView.mode = 1;
            brushFragment.activity.brushView.setColorPaintColor(tempColor);
            brushFragment.activity.brushView.setTempPaintColor(tempColor);
            brushFragment.activity.brushView.paintColor = tempColor;
            // Alpha 51 and strength 60 are the brush values. Hair and teeth use 200 and 40,
            // glitter and makeup use 204 and 60, and lip uses 255 and 100.
            brushFragment.activity.alphaSeekBar.setProgress(51);
            brushFragment.activity.strengthSeekBar.setProgress(60);
            brushFragment.activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
            brushFragment.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            brushFragment.activity.paintText.setTextColor(brushFragment.getResources().getColor(R.color.accent_color));
            brushFragment.activity.eraserText.setTextColor(
                    brushFragment.getResources().getColor(R.color.white_text_color));

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) brushFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            brushFragment.activity.compareView.setLayoutParams(layoutParams);
            brushFragment.activity.compareView.setOnCompareTouchListener(
                    new ActionHandler(2, brushFragment));
        }
    }

    //闪光笔
    public final void openGlitter(){
        // Opens glitter on page 14 with editMode 15. It copies mainBitmap, hands the copy to
        // glitterView through setBitmap, clears both path lists and undoCount, and selects the
        // first swatch.
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(14);
            ShowZoomTipUtils.show(beautyActivity);
        }
        GlitterFragment glitterFragment = beautyActivity.glitterFragment;
        if (null != glitterFragment) {
            glitterFragment.activity.editMode = 15;
            if (glitterFragment.activity.mainBitmap != null && !glitterFragment.activity.mainBitmap.isRecycled()) {
                try {
                    glitterFragment.bitmap = glitterFragment.activity.mainBitmap
                            .copy(glitterFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    glitterFragment.resetUi();
                    if (null != glitterFragment.activity) {
                        glitterFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            if (null != glitterFragment.adapter) {
                glitterFragment.adapter.selected = 0;
                glitterFragment.adapter.notifyDataSetChanged();
            }

            if (glitterFragment.activity.glitterView != null) {
                if(glitterFragment.activity.glitterView.paths!=null) {
                    glitterFragment.activity.glitterView.paths.clear();
                }
                if( glitterFragment.activity.glitterView.removedPaths!=null) {
                    glitterFragment.activity.glitterView.removedPaths.clear();
                }
                // undoCount goes back to 0 along with the cleared lists, and the finger listener
                // becomes an ActionHandler with code 4.
                glitterFragment.activity.glitterView.undoCount = 0;
                glitterFragment.activity.glitterView.setOnFingerTouchListener(
                        new ActionHandler(4, glitterFragment));
            }
            glitterFragment.activity.sizeSeekBar.setProgress(35);
            glitterFragment.activity.glitterView.setPaintWidth(35);
            glitterFragment.activity.glitterView.setRadius(17);
            glitterFragment.activity.mainImageView.setVisibility(View.GONE);
            glitterFragment.activity.topBar.setVisibility(View.GONE);

            glitterFragment.activity.glitterLayout.setVisibility(View.VISIBLE);
            glitterFragment.activity.glitterView.setVisibility(View.VISIBLE);
            try {
                glitterFragment.activity.glitterView.setBitmap(glitterFragment.bitmap);
            } catch (Exception | OutOfMemoryError ignored) {
                glitterFragment.resetUi();
                if (null != glitterFragment.activity) {
                    glitterFragment.activity.cancelEdit();
                }
                return;
            }
            glitterFragment.activity.paintToolLayout.setVisibility(View.VISIBLE);
            glitterFragment.activity.toolBar.setVisibility(View.VISIBLE);

            // Order matters here. The color paint first gets the swatch color, then is overwritten
            // with the old initialColor, while the temp paint and paintColor end on the swatch
            // color. initialColor becomes the swatch color last, so on a later open with nothing
            // else changing it, all three end on the swatch color.
            int tempColor = Color.parseColor(MakeupResources.glitterThumbColors[0]);
            glitterFragment.activity.glitterView.setColorPaintColor(tempColor);
            glitterFragment.activity.glitterView.paintMode = 1;
            glitterFragment.activity.glitterView.setColorPaintColor(
                    glitterFragment.activity.glitterView.initialColor);
            glitterFragment.activity.glitterView.setTempPaintColor(
                    glitterFragment.activity.glitterView.initialColor);
            glitterFragment.activity.glitterView.paintColor = glitterFragment.activity.glitterView.initialColor;
            glitterFragment.activity.glitterView.setTempPaintColor(tempColor);
            glitterFragment.activity.glitterView.paintColor = tempColor;
            glitterFragment.activity.glitterView.initialColor = tempColor;
            glitterFragment.activity.alphaSeekBar.setProgress(204);
            glitterFragment.activity.strengthSeekBar.setProgress(60);
            glitterFragment.activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
            glitterFragment.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            glitterFragment.activity.paintText.setTextColor(glitterFragment.getResources().getColor(R.color.accent_color));
            glitterFragment.activity.eraserText.setTextColor(
                    glitterFragment.getResources().getColor(R.color.white_text_color));

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) glitterFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            glitterFragment.activity.compareView.setLayoutParams(layoutParams);
            glitterFragment.activity.compareView.setOnCompareTouchListener(
                    new AiTaskCallback(1, glitterFragment));
        }
    }

    //化妆
    public final void openMakeup(){
        // Opens makeup on page 15 with editMode 16. It copies mainBitmap into makeupView through
        // setBitmap, clears its paths and undoCount, and selects the first swatch.
        if (null != beautyActivity.viewPager) {
            beautyActivity.viewPager.setCurrentItem(15);
            ShowZoomTipUtils.show(beautyActivity);
        }
        MakeupFragment makeupFragment = beautyActivity.makeupFragment;
        if (null != makeupFragment) {
            makeupFragment.activity.editMode = 16;
            if (makeupFragment.activity.mainBitmap != null && !makeupFragment.activity.mainBitmap.isRecycled()) {
                try {
                    makeupFragment.bitmap = makeupFragment.activity.mainBitmap
                            .copy(makeupFragment.activity.mainBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError ignored) {
                    makeupFragment.releaseMakeupViews();
                    if (null != makeupFragment.activity) {
                        makeupFragment.activity.cancelEdit();
                    }
                    return;
                }
            }

            if (null != makeupFragment.adapter) {
                makeupFragment.adapter.selected = 0;
                makeupFragment.adapter.notifyDataSetChanged();
            }

            // The finger listener becomes an ActionHandler with code 8; the width and radius calls
            // below use makeupView without this null check.
            if (makeupFragment.activity.makeupView != null) {
                if(makeupFragment.activity.makeupView.paths!=null) {
                    makeupFragment.activity.makeupView.paths.clear();
                }
                if( makeupFragment.activity.makeupView.removedPaths!=null) {
                    makeupFragment.activity.makeupView.removedPaths.clear();
                }
                makeupFragment.activity.makeupView.undoCount = 0;
                makeupFragment.activity.makeupView.setOnFingerTouchListener(
                        new ActionHandler(8, makeupFragment));
            }

            makeupFragment.activity.sizeSeekBar.setProgress(50);
            makeupFragment.activity.makeupView.setPaintWidth(50);
            makeupFragment.activity.makeupView.setRadius(25);
            makeupFragment.activity.mainImageView.setVisibility(View.GONE);
            makeupFragment.activity.topBar.setVisibility(View.GONE);

            makeupFragment.activity.makeupLayout.setVisibility(View.VISIBLE);
            makeupFragment.activity.makeupView.setVisibility(View.VISIBLE);
            try {
                makeupFragment.activity.makeupView.setBitmap(makeupFragment.bitmap);
            } catch (Exception | OutOfMemoryError ignored) {
                makeupFragment.releaseMakeupViews();
                if (null != makeupFragment.activity) {
                    makeupFragment.activity.cancelEdit();
                }
                return;
            }
            makeupFragment.activity.paintToolLayout.setVisibility(View.VISIBLE);
            makeupFragment.activity.toolBar.setVisibility(View.VISIBLE);

            // initialColor and paintColor are both set to the swatch color before paintMode 1. The
            // second pair of setters reads paintColor, so it applies the same swatch color, and
            // every paint ends on it.
            int tempColor = Color.parseColor(MakeupResources.makeupColors[0]);
            makeupFragment.activity.makeupView.setColorPaintColor(tempColor);
            makeupFragment.activity.makeupView.setTempPaintColor(tempColor);
            makeupFragment.activity.makeupView.initialColor = tempColor;
            makeupFragment.activity.makeupView.paintColor = tempColor;
            makeupFragment.activity.makeupView.paintMode = 1;
            makeupFragment.activity.makeupView.setColorPaintColor(
                    makeupFragment.activity.makeupView.paintColor);
            makeupFragment.activity.makeupView.setTempPaintColor(
                    makeupFragment.activity.makeupView.paintColor);
            makeupFragment.activity.makeupView.paintColor = tempColor;
            makeupFragment.activity.alphaSeekBar.setProgress(204);
            makeupFragment.activity.strengthSeekBar.setProgress(60);
            makeupFragment.activity.paintIcon.setImageResource(R.drawable.ic_edit_seclect);
            makeupFragment.activity.eraserIcon.setImageResource(R.drawable.ic_eraser_beauty);
            makeupFragment.activity.paintText.setTextColor(makeupFragment.getResources().getColor(R.color.accent_color));
            makeupFragment.activity.eraserText.setTextColor(
                    makeupFragment.getResources().getColor(R.color.white_text_color));

            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) makeupFragment.activity.compareView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F);
            makeupFragment.activity.compareView.setLayoutParams(layoutParams);
            // Makeup's compare gesture uses AiTaskCallback code 5. Across all openers, no two
            // tools bind their compare view with the same class and code.
            makeupFragment.activity.compareView.setOnCompareTouchListener(
                    new AiTaskCallback(5, makeupFragment));
        }
    }
}
