/*
 * Shows a modal progress dialog for one downloadable resource and starts that resource's download
 * in the same call. Each public method first checks for a host activity, inflates the shared
 * dialog_base_download layout, and picks a preview for the logo view by comparing the path key
 * against a fixed set of strings. It then creates the Dialog, calls the callback's onStart, and
 * starts a DownloadRequest whose handler receives the dialog, the name view and the progress bar.
 * Close-click and dismiss listeners built from the same key and callback are attached, and the
 * dialog is shown and sized last. The theme variant uses UnzipDownloadHandler and passes 0 to its
 * listeners; the decor variant uses DownloadHandler and passes 1.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import app.background.ResourceCallback;
import app.background.ResourceDeleteClickListener;
import app.background.ResourceDismissListener;
import app.background.DownloadHandler;
import app.background.UnzipDownloadHandler;
import cache.CacheMode;
import app.core.DensityUtils;
import app.download.DownloadRequest;
import app.loader.ImageLoader;
import imageload.ImageRequestOptions;
import app.window.ToastUtils;
import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

/**
 * All members are static and the class is abstract, so callers use it without an instance. No
 * state is kept between calls: each invocation builds its own views, dialog, request and
 * listeners, and nothing from one call is reused by the next.
 */
public abstract class DownloadDialogs {



    /**
     * 展示素材下载弹窗
     *
     * @param context 上下文对象
     * @param url 下载地址
     * @param dir 保存目录
     * @param fileName 文件名
     * @param path 素材标识
     * @param resourceCallback 下载回调
     * @param canTipActivity 弹窗所在的界面
     */
    public static void showThemeDownloadDialog(Context context, String url, String dir, String fileName, String path, ResourceCallback resourceCallback, Activity canTipActivity) {
        // A Dialog needs an activity window to attach to, so without one the method reports the
        // generic error string on the plain context and returns. This happens before onStart, so
        // in that case the callback gets no events from this method and no download is started.
        if (canTipActivity == null) {
            try {
                // Any exception from building or showing the toast is swallowed, so the early
                // return below is still reached whatever the toast does.
                ToastUtils.makeTextRes(context, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            // Returning here also means context alone is never used to create the dialog; every
            // later step relies on canTipActivity being non-null.
            return;
        }

        // The layout is inflated with the activity, so its views take that activity's theme. The
        // parent is null because setContentView below makes the dialog the parent.
        View data = View.inflate(canTipActivity, R.layout.dialog_base_download, null);
        // The four ids must exist in dialog_base_download. logo receives the preview, close
        // receives the delete listener, and content and number_bar go to the download handler. A
        // missing logo or close view would make the calls on it below throw.
        ImageView logoIcoView = data.findViewById(R.id.logo);
        ImageView closeView = data.findViewById(R.id.close);
        MarqueeTextView progressNameView = data.findViewById(R.id.content);
        // progressNameView and progressBar are not touched by this method after lookup; the
        // handler is their only user here.
        NumberProgressBar progressBar = data.findViewById(R.id.number_bar);

        // path is the resource key and must be non-null, because equals is called on it directly.
        // Each branch tests one exact, case-sensitive key, and the first match wins. A key
        // matching none leaves the logo with the layout's image and background, and the download
        // still goes ahead. Example: "bg_type_fruit" selects bg_thumb_fruit, while "BG_TYPE_FRUIT"
        // matches nothing.
        if (path.equals("filter_art")) {
            logoIcoView.setImageResource(R.drawable.filter_tab_art);
            // A color int of 0 has alpha 0, so this makes the logo's background fully transparent
            // behind the thumbnail. Every filter and bg branch does the same.
            logoIcoView.setBackgroundColor(0);
        } else if (path.equals("filter_halo")) {
            logoIcoView.setImageResource(R.drawable.filter_tab_halo);
            logoIcoView.setBackgroundColor(0);
        } else if (path.equals("bg_type_one_new")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_a);
            logoIcoView.setBackgroundColor(0);
        } else if (path.equals("bg_type_four_new")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_d);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_three_new")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_c);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_flower")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_flower);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_fruit")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_fruit);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_geometry")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_geometry);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_morandi")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_morandi);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_ornamentation")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_ornamentation);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_paper")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_paper);
            logoIcoView.setBackgroundColor(0);
        }
        else if (path.equals("bg_type_nature")) {
            logoIcoView.setImageResource(R.drawable.bg_thumb_nature);
            logoIcoView.setBackgroundColor(0);
        }


        /**
         * 形状
         */
        else if (path.equals("shape_frame")) {
            // This branch alone draws its thumbnail on 0xFF000000, an ARGB value with alpha FF and
            // zero color channels, which is opaque black.
            logoIcoView.setImageResource(R.drawable.shape_frame_01_thumb);
            logoIcoView.setBackgroundColor(0xFF000000);
        } else if (path.equals("shape_texture")) {
            // The texture thumbnail goes back to a transparent background like the filter and bg
            // keys.
            logoIcoView.setImageResource(R.drawable.shape_texture_06_thumb);
            logoIcoView.setBackgroundColor(0);
        }


        // The Dialog is built on the activity rather than on context, so its window is tied to
        // that activity's window.
        final Dialog dialog = new Dialog(canTipActivity);
        // 设置自定义对话框界面
        dialog.setContentView(data);
        // A transparent window background means only what the inflated layout draws is visible,
        // not the theme's default dialog background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // getIdentifier resolves the framework title divider id at runtime and returns 0 when no
        // such resource exists. The lookup can therefore yield no view, and the null check then
        // skips the recolouring.
        int dividerId = canTipActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View devider = dialog.findViewById(dividerId);
        if (devider != null) {
            devider.setBackgroundColor(Color.TRANSPARENT);
        }

        // onStart runs before the request starts, so the callback hears about this download before
        // anything the handler may report.
        resourceCallback.onStart();
        DownloadRequest request = ImageLoader.newRequest(url);
        // The request key is set to the same path string that the listeners below receive, so
        // request and listeners share one identifier.
        request.key = path;
        // UnzipDownloadHandler receives dir twice, as its first and third argument, together with
        // fileName, context, the key, the callback, the dialog and the two progress views. After
        // start this method keeps no reference to the request.
        request.start(new UnzipDownloadHandler(dir, fileName, dir, context, path, resourceCallback, dialog, progressNameView, progressBar));

        // The close listener and the dismiss listener get the same key and callback. Within this
        // method both get 0 as their last argument, and within showDecorDownloadDialog both get 1.
        closeView.setOnClickListener(new ResourceDeleteClickListener(path,context,dir,fileName,resourceCallback,dialog,0));
        // Android calls the dismiss listener on every dismissal of this dialog, whatever triggered
        // it, so it is the common end point for the dialog's lifetime.
        dialog.setOnDismissListener(new ResourceDismissListener(context,path,resourceCallback, 0));

        // One catch covers show and all window setup and ignores every exception. The download was
        // already started above, so it keeps running even if showing fails. Any setting after the
        // throwing call is skipped.
        try {
            dialog.show();
            // The attributes are read and written back only after show(). The width comes from
            // DensityUtils.dp2px(305F) and Math.round turns the float into whole pixels, so
            // 838.75 becomes 839. WRAP_CONTENT lets the height follow the inflated layout.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = java.lang.Math.round(DensityUtils.dp2px(305F));
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Gravity.CENTER_VERTICAL places the window in the vertical middle of the screen.
            params.gravity = Gravity.CENTER_VERTICAL;
            // With both flags false, neither the back key nor a touch outside the window closes
            // the dialog. On this screen the close view is the control wired to end it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Changes to the LayoutParams object take effect only when written back with
            // setAttributes, so width, height and gravity are all assigned first and applied in
            // one call.
            dialog.getWindow().setAttributes(params);
            // setupWindow runs after setAttributes, so whatever it changes on the window is not
            // overwritten by the attribute write above.
            ConfigUtils.setupWindow(dialog.getWindow());
        } catch (Exception e) {
        }
    }

    /**
     * 展示素材下载弹窗
     *
     * @param context 上下文对象
     * @param url 下载地址
     * @param dir 保存目录
     * @param fileName 文件名
     * @param path 素材标识
     * @param resourceCallback 下载回调
     * @param canTipActivity 弹窗所在的界面
     */
    public static void showDecorDownloadDialog(Context context, String url, String dir, String fileName, String path, ResourceCallback resourceCallback, Activity canTipActivity) {
        // The null-activity guard is the same as in the theme dialog: the error text is shown as a
        // toast on context, and the method returns before onStart or any request.
        if (canTipActivity == null) {
            try {
                int toastStyle = ToastUtils.style;
                // The message is read as text from resources here, instead of being passed as a
                // resource id, but it is the same R.string.error.
                ToastUtils.makeText(context, context.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            // As in the theme variant, returning here leaves the callback without any onStart
            // notification.
            return;
        }

        // The options are built once per call and shared by every asset-loading branch below. They
        // set CacheMode.STANDARD, applyCrop, applyFormat, the sticker placeholder drawable and a
        // 200 by 200 resize. The font and tag branches set drawables directly and never read them.
        ImageRequestOptions _requestOption = new ImageRequestOptions();
        _requestOption.init()
                .cacheStrategy(CacheMode.STANDARD)
                .applyCrop()
                .applyFormat()
                .placeholder(R.drawable.sticker_place_holder_icon)
                .resize(200, 200);

        // Inflation and view lookup repeat the theme dialog exactly, so both methods depend on the
        // same layout and the same four ids.
        View data = View.inflate(canTipActivity, R.layout.dialog_base_download, null);
        ImageView logoIcoView = data.findViewById(R.id.logo);
        ImageView closeView = data.findViewById(R.id.close);
        MarqueeTextView progressNameView = data.findViewById(R.id.content);
        NumberProgressBar progressBar = data.findViewById(R.id.number_bar);
        /**
         * 字体素材
         */
        if (path.equals("agentletouch.ttf")) {
            // Font keys are .ttf file names, each mapped to a bundled preview drawable. Neither
            // these nor the tag branches change the logo's background, unlike every branch in the
            // theme dialog.
            logoIcoView.setImageResource(R.drawable.typeface_agentletouch);
        } else if (path.equals("agnezlovely.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_agnezlovely);
        } else if (path.equals("beneathyourbeautiful.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_beneathyourbeautiful);
        } else if (path.equals("bpilialena.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_bpilialena);
        } else if (path.equals("cool.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_cool);
        } else if (path.equals("crusogp.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_crusogp);
        } else if (path.equals("cutiepatootiehollow.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_cutiepatootiehollow);
        } else if (path.equals("cutiepatootieskinny.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_cutiepatootieskinny);
        } else if (path.equals("deltahey.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_deltahey);
        } else if (path.equals("eutemia.ttf")) {
            logoIcoView.setImageResource(R.drawable.typeface_eutemia);
        }
        /**
         * 贴纸
         */
        else if (path.equals("tag7.9.png")) {
            // Tag keys take the number before ".9", so "tag7.9.png" maps to iv_tag_7. There are
            // branches only for 7, 9 through 16, 19 and 20. "tag8.9.png" or "tag17.9.png" match
            // nothing, and the logo keeps its layout image.
            logoIcoView.setImageResource(R.drawable.iv_tag_7);
        } else if (path.equals("tag9.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_9);
        } else if (path.equals("tag10.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_10);
        } else if (path.equals("tag11.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_11);
        } else if (path.equals("tag12.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_12);
        } else if (path.equals("tag13.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_13);
        } else if (path.equals("tag14.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_14);
        } else if (path.equals("tag15.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_15);
        } else if (path.equals("tag16.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_16);
        }
        else if (path.equals("tag19.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_19);
        }
        else if (path.equals("tag20.9.png")) {
            logoIcoView.setImageResource(R.drawable.iv_tag_20);
        }
        /**
         * 腮红
         */
        else if (path.equals("Blush_gif_07.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_07.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_08.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_08.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_09.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_09.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_10.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_10.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_11.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_11.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_12.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_12.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_13.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_13.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_14.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_14.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_15.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_15.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_16.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_16.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_17.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_17.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_18.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_18.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_19.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_19.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_20.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_20.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_21.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_21.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("Blush_gif_22.png")) {
            s2.w("file:///android_asset/BeautyDecors/Blush/gif_22.png", s2.g(context, context, _requestOption), logoIcoView);
        }
        /**
         * 眉毛
         */
        else if (path.equals("EyeBrow_gif_07.png")) {
            // EyeBrow keys 07 to 24 use the same two-call form as Blush, with the EyeBrow asset
            // folder and the matching gif number.
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_07.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_08.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_08.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_09.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_09.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_10.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_10.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_11.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_11.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_12.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_12.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_13.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_13.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_14.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_14.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_15.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_15.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_16.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_16.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_17.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_17.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_18.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_18.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_19.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_19.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_20.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_20.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_21.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_21.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_22.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_22.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_23.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_23.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_24.png")) {
            s2.w("file:///android_asset/BeautyDecors/EyeBrow/gif_24.png", s2.g(context, context, _requestOption), logoIcoView);
        } else if (path.equals("EyeBrow_gif_25.png")) {
            // From EyeBrow_gif_25.png on, and for every EyeLash, Contacts and EyeShadow key, a
            // different call shape is used. A value obtained from context is passed first, then
            // the options, the asset URL and the logo view. EyeBrow runs up to 32.
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_25.png", logoIcoView);
        } else if (path.equals("EyeBrow_gif_26.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_26.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_27.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_27.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_28.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_28.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_29.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_29.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_30.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_30.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_31.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_31.png", logoIcoView);
        }
        else if (path.equals("EyeBrow_gif_32.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeBrow/gif_32.png", logoIcoView);
        }
        /**
         * 睫毛
         */
        else if (path.equals("EyeLash_gif_07.png")) {
            // EyeLash keys cover 07 through 25, one branch per number, each pointing at the gif
            // file of the same number in BeautyDecors/EyeLash.
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_07.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_08.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_08.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_09.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_09.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_10.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_10.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_11.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_11.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_12.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_12.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_13.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_13.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_14.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_14.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_15.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_15.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_16.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_16.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_17.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_17.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_18.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_18.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_19.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_19.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_20.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_20.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_21.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_21.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_22.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_22.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_23.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_23.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_24.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_24.png", logoIcoView);
        } else if (path.equals("EyeLash_gif_25.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeLash/gif_25.png", logoIcoView);
        }
        /**
         * 美瞳
         */
        else if (path.equals("Contacts_gif_07.png")) {
            // Contacts keys run from 07 to 49 but have no branch for 17 or 18.
            // "Contacts_gif_17.png" therefore leaves the logo as inflated, and the download still
            // starts.
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_07.png", logoIcoView);
        } else if (path.equals("Contacts_gif_08.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_08.png", logoIcoView);
        } else if (path.equals("Contacts_gif_09.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_09.png", logoIcoView);
        } else if (path.equals("Contacts_gif_10.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_10.png", logoIcoView);
        } else if (path.equals("Contacts_gif_11.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_11.png", logoIcoView);
        } else if (path.equals("Contacts_gif_12.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_12.png", logoIcoView);
        } else if (path.equals("Contacts_gif_13.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_13.png", logoIcoView);
        } else if (path.equals("Contacts_gif_14.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_14.png", logoIcoView);
        } else if (path.equals("Contacts_gif_15.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_15.png", logoIcoView);
        } else if (path.equals("Contacts_gif_16.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_16.png", logoIcoView);
        } else if (path.equals("Contacts_gif_19.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_19.png", logoIcoView);
        } else if (path.equals("Contacts_gif_20.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_20.png", logoIcoView);
        } else if (path.equals("Contacts_gif_21.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_21.png", logoIcoView);
        } else if (path.equals("Contacts_gif_22.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_22.png", logoIcoView);
        } else if (path.equals("Contacts_gif_23.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_23.png", logoIcoView);
        } else if (path.equals("Contacts_gif_24.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_24.png", logoIcoView);
        } else if (path.equals("Contacts_gif_25.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_25.png", logoIcoView);
        } else if (path.equals("Contacts_gif_26.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_26.png", logoIcoView);
        } else if (path.equals("Contacts_gif_27.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_27.png", logoIcoView);
        } else if (path.equals("Contacts_gif_28.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_28.png", logoIcoView);
        } else if (path.equals("Contacts_gif_29.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_29.png", logoIcoView);
        } else if (path.equals("Contacts_gif_30.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_30.png", logoIcoView);
        } else if (path.equals("Contacts_gif_31.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_31.png", logoIcoView);
        } else if (path.equals("Contacts_gif_32.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_32.png", logoIcoView);
        } else if (path.equals("Contacts_gif_33.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_33.png", logoIcoView);
        } else if (path.equals("Contacts_gif_34.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_34.png", logoIcoView);
        } else if (path.equals("Contacts_gif_35.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_35.png", logoIcoView);
        } else if (path.equals("Contacts_gif_36.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_36.png", logoIcoView);
        } else if (path.equals("Contacts_gif_37.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_37.png", logoIcoView);
        } else if (path.equals("Contacts_gif_38.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_38.png", logoIcoView);
        } else if (path.equals("Contacts_gif_39.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_39.png", logoIcoView);
        } else if (path.equals("Contacts_gif_40.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_40.png", logoIcoView);
        } else if (path.equals("Contacts_gif_41.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_41.png", logoIcoView);
        } else if (path.equals("Contacts_gif_42.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_42.png", logoIcoView);
        } else if (path.equals("Contacts_gif_43.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_43.png", logoIcoView);
        } else if (path.equals("Contacts_gif_44.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_44.png", logoIcoView);
        } else if (path.equals("Contacts_gif_45.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_45.png", logoIcoView);
        } else if (path.equals("Contacts_gif_46.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_46.png", logoIcoView);
        } else if (path.equals("Contacts_gif_47.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_47.png", logoIcoView);
        } else if (path.equals("Contacts_gif_48.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_48.png", logoIcoView);
        } else if (path.equals("Contacts_gif_49.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/Contacts/gif_49.png", logoIcoView);
        }
        /**
         * 眼影
         */
        else if (path.equals("EyeShadow_gif_07.png")) {
            // EyeShadow keys 07 through 22 follow the same pattern with the EyeShadow folder. Any
            // key unmatched by the whole chain goes straight on to dialog creation with no preview
            // set.
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_07.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_08.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_08.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_09.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_09.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_10.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_10.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_11.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_11.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_12.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_12.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_13.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_13.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_14.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_14.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_15.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_15.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_16.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_16.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_17.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_17.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_18.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_18.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_19.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_19.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_20.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_20.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_21.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_21.png", logoIcoView);
        } else if (path.equals("EyeShadow_gif_22.png")) {
            s2.s(com.bumptech.glide.b_2.g(context), _requestOption, "file:///android_asset/BeautyDecors/EyeShadow/gif_22.png", logoIcoView);
        }
        // Dialog creation, background, divider handling and window setup below are the same steps
        // as in showThemeDownloadDialog. Only the handler class and the listener value differ.
        final Dialog dialog = new Dialog(canTipActivity);
        // 设置自定义对话框界面
        dialog.setContentView(data);
        // The transparent background again leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The divider id may resolve to 0 on devices without that framework resource, in which
        // case no view is found and nothing is recoloured.
        int dividerId = canTipActivity.getResources().getIdentifier("android:id/titleDivider", null, null);
        View devider = dialog.findViewById(dividerId);
        if (devider != null) {
            devider.setBackgroundColor(Color.TRANSPARENT);
        }

        // onStart again precedes the request, so the callback is told before the handler can
        // report anything for this key.
        resourceCallback.onStart();
        DownloadRequest request = ImageLoader.newRequest(url);
        // The key on the request matches the key given to both listeners and to the handler.
        request.key = path;
        // DownloadHandler takes dir once, with no second directory argument in third place, unlike
        // UnzipDownloadHandler in the theme dialog. The callback, dialog and the two progress
        // views are passed in the same order otherwise.
        request.start(new DownloadHandler(dir, fileName, context, path, resourceCallback, dialog, progressNameView, progressBar));
        // The value 1 here is the counterpart of 0 in the theme dialog. In each method the close
        // and dismiss listeners receive identical key, callback and value.
        closeView.setOnClickListener(new ResourceDeleteClickListener(path,context,dir,fileName,resourceCallback,dialog,1));
        dialog.setOnDismissListener(new ResourceDismissListener(context,path,resourceCallback,1));

        // As in the theme variant, exceptions while showing or sizing are ignored. They neither
        // stop the download started above nor reach the caller.
        try {
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The width uses the same 305F conversion and rounding as the theme dialog, so both
            // dialogs come out at the same pixel width on a given device.
            params.width = java.lang.Math.round(DensityUtils.dp2px(305F));
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_VERTICAL;
            // Back presses and outside touches are disabled here as well, leaving the close view
            // as the dialog's own exit.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The attributes are written back in one call after all three fields are set, and
            // setupWindow runs afterwards so its changes are not overwritten.
            dialog.getWindow().setAttributes(params);
            ConfigUtils.setupWindow(dialog.getWindow());
        } catch (Exception e) {
        }
    }
}
