/*
 * Full-screen image viewer that reads a file path, a source rect and a scale type from its intent.
 * Moderate images are loaded through Glide; very large ones are decoded downsampled. A runnable
 * posted on the PinchImageView receives the rect and scale type. Closing runs a 200 ms animation:
 * the background fades out while the view animates its mask to cropRect and its matrix to
 * imageMatrix. The real finish happens only when the fade ends.
 */
package com.base.common.imageanim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.d_2;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;

import androidx.appcompat.app.AppCompatActivity;

import app.core.NavBarUtils;

import app.splash.ClickHandler;

public class PicViewActivity extends AppCompatActivity {
    public PinchImageView picView;

    public View background;

    public ObjectAnimator fadeAnimator;

    public Matrix imageMatrix;

    public RectF cropRect;

    @Override
    public final void finish() {
        // While the fade is running, repeated finish calls are ignored, so the exit animation is
        // not restarted.
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            return;
        }

        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(background, "alpha", background.getAlpha(), 0f);
        this.fadeAnimator = fadeOutAnimator;
        fadeOutAnimator.setDuration(200L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {

            @Override
			public void onAnimationStart(Animator animation) {
			}

            @Override
			public void onAnimationCancel(Animator animation) {
			}

            @Override
			public void onAnimationRepeat(Animator animation) {
			}

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity closes here; a cancelled fade does not finish it.
                PicViewActivity.super.finish();
            }
        });
        this.fadeAnimator.start();

        if (picView != null) {
            picView.animateMaskTo(cropRect, 200);
            // Both view animations use the same 200 ms as the background fade, so they end
            // together.
            picView.animateMatrixTo(imageMatrix, 200);
        }
    }


	@Override
    public final void onCreate(Bundle savedInstanceState) {
		// Any exception or OutOfMemoryError during setup closes the activity through the animated
		// finish above.
		try
		{
			super.onCreate(savedInstanceState);
			try
			{
				// As an ARGB value this has alpha 0x80 and zero RGB.
				getWindow().setStatusBarColor(Integer.MIN_VALUE);
			}
			catch (Exception e)
			{
			}

			String imageFilePath = getIntent().getStringExtra("image_file");

			Rect rect = getIntent().getParcelableExtra("rect");
			ImageView.ScaleType serializableExtra = (ImageView.ScaleType) getIntent().getSerializableExtra("scaleType");

			setContentView(R.layout.activity_pic_view);
			this.picView = findViewById(R.id.pic);

			this.background = findViewById(R.id.background);

			try
			{
				// first pass only reads the image size
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;


				int sdkInt = Build.VERSION.SDK_INT;
				// On Q and later, a path that does not contain the package name is read through
				// SaveBitmapUtils rather than decoded directly from the file.
				if (sdkInt >= Build.VERSION_CODES.Q) {
					if(imageFilePath.contains(getPackageName()))
						BitmapFactory.decodeFile(imageFilePath, options);
					else SaveBitmapUtils.loadBitmapWithOptions(this, imageFilePath, options);
				} else {
					BitmapFactory.decodeFile(imageFilePath, options);
				}

				// Only when both sides are below 3500 px is the image loaded through Glide;
				// otherwise the second branch decodes it itself.
				if (options.outWidth < 3500 && options.outHeight < 3500) {


					// A zero size means the bounds decode read nothing, so the bitmap from
					// ConfigUtils is shown instead when one exists.
					if (options.outWidth == 0 || options.outHeight == 0) {
						Bitmap bitmap = ConfigUtils.getCachedBitmap(this);
						if (bitmap != null) {
							picView.setImageBitmap(bitmap);
						}
					} else {

						RequestOptions requestOptions = new RequestOptions();
						// The image skips the memory cache, only the source data is disk-cached,
						// and it is shown with no fade or transformation.
						requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate().dontTransform();



						if (sdkInt >= Build.VERSION_CODES.Q) {

							if(imageFilePath.contains(getPackageName())){
								RequestManager requestBuilder = Glide.with(this);
								requestBuilder.setDefaultRequestOptions(requestOptions);
								requestBuilder.load(imageFilePath).into(picView);
							} else {

								RequestManager requestManager = Glide.with(this);
								requestManager.setDefaultRequestOptions(requestOptions);
								// Outside the package directory on Q and later, Glide loads a
								// content Uri resolved from the path.
								requestManager.load(SaveBitmapUtils.getImageContentUri(this, imageFilePath)).into(picView);

							}
						} else {

							RequestManager requestManager = Glide.with(this);
							requestManager.setDefaultRequestOptions(requestOptions);
							requestManager.load(imageFilePath).into(picView);

						}
					}
				} else {

					// very large images are decoded downsampled
					Bitmap bitmap = null;

					options.inJustDecodeBounds = false;
					// Each side is divided by 4, so 8000×6000 decodes to 2000×1500.
					options.inSampleSize = 4;


					if (sdkInt >= Build.VERSION_CODES.Q) {

						if(imageFilePath.contains(getPackageName())) {
							bitmap = BitmapFactory.decodeFile(imageFilePath, options);
						} else {
							bitmap = SaveBitmapUtils.loadBitmapWithOptions(this, imageFilePath, options);
						}

					} else {
						bitmap = BitmapFactory.decodeFile(imageFilePath, options);
					}

					picView.setImageBitmap(bitmap);
				}
			}
			catch (Exception e)
			{}

			// handle layout or measure
			picView.post(new d_2(this, rect, serializableExtra, 10));

			if (picView != null) {
				picView.setOnClickListener(new ClickHandler(2, this));
			}

			NavBarUtils.setBarColor(getWindow(), Integer.MIN_VALUE);
		}
		catch (Exception | OutOfMemoryError e)
		{
			finish();
		}

	}

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (picView != null) {
            // Clearing the drawable callback and dropping the view reference stops the image from
            // keeping the destroyed views reachable.
            Drawable drawable = picView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            picView.setBackground(null);
            picView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        String brand = ConfigUtils.deviceBrand;
    }

    @Override
    public final void onResume() {
        super.onResume();

        String brand = ConfigUtils.deviceBrand;
    }
}
