/*
 * An ImageButton with support tinting for both background and image, handled by two helpers. Each
 * change to drawable state, background or image makes the matching helper reapply its tint. The
 * image tint list and mode live in a TintState that is created the first time either is set. The
 * button also carries a drawable's level over to newly set drawables until setImageLevel is
 * called.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.support.DrawableLoader;
import app.thumbnail.ThumbnailSaver;
import app.tint.BackgroundTintHelper;

public class TintImageButton extends ImageButton  {
    public final ThumbnailSaver imageHelper;
    /**
     * Becomes true once setImageLevel runs. From then on setImageDrawable no longer saves a
     * drawable's level or restores it.
     */
    public boolean levelSet = false;

    public final BackgroundTintHelper backgroundHelper;

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(checkTheme(context), attrs, defStyleAttr);
        ViewInitializer.init(this, getContext());
        // The background helper is created and loaded from the attributes before the image helper.
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new ThumbnailSaver(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    // Runs the theme check on the context before the super constructor.
    private static Context checkTheme(Context context) {
        ThemeChecker.check(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The helper fields are still null while the super constructor runs, and it can call these
        // overrides. The null checks cover that window.
        if (backgroundHelper != null) {
            backgroundHelper.applyTint();
        }
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(tint);
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getTintList() : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getTintMode() : null;
    }

    public void setSupportImageTintList(ColorStateList tint) {
        if (imageHelper != null) {
            // The TintState is created on first use. hasTintList marks the list as set even when
            // the tint passed in is null.
            if (imageHelper.tintState == null) {
                imageHelper.tintState = new TintState();
            }
            TintState state = (TintState) imageHelper.tintState;
            state.tintList = tint;
            state.hasTintList = true;
            imageHelper.applyTint();
        }
    }

    public ColorStateList getSupportImageTintList() {
        if (imageHelper != null) {
            TintState state = (TintState) imageHelper.tintState;
            // Null when there is no helper or no tint has been set yet.
            return state != null ? (ColorStateList) state.tintList : null;
        }
        return null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (imageHelper != null) {
            // Shares the lazily created TintState with the tint list. hasTintMode marks the mode
            // as set explicitly.
            if (imageHelper.tintState == null) {
                imageHelper.tintState = new TintState();
            }
            TintState state = (TintState) imageHelper.tintState;
            state.tintMode = tintMode;
            state.hasTintMode = true;
            imageHelper.applyTint();
        }
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        if (imageHelper != null) {
            TintState state = (TintState) imageHelper.tintState;
            return state != null ? (PorterDuff.Mode) state.tintMode : null;
        }
        return null;
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // False whenever the background is a RippleDrawable; otherwise the ImageButton default.
        boolean hasOverlappingRendering = !(((ImageView) imageHelper.view).getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
        return hasOverlappingRendering;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackground();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The new drawable's own level is saved before super replaces the image, then set again on
        // the displayed drawable after tinting. For example, a drawable at level 5 keeps level 5.
        if (imageHelper != null && drawable != null && !levelSet) {
            imageHelper.level = drawable.getLevel();
        }
        super.setImageDrawable(drawable);
        if (imageHelper != null) {
            imageHelper.applyTint();
            if (!levelSet) {
                ImageView view = (ImageView) imageHelper.view;
                if (view.getDrawable() != null) {
                    view.getDrawable().setLevel(imageHelper.level);
                }
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        ImageView view = (ImageView) imageHelper.view;
        // A resource id of 0 clears the image. Otherwise the loaded drawable goes through
        // DrawableFixer.fix before it is set, and the tint is reapplied afterwards.
        if (resId != 0) {
            Drawable drawable = DrawableLoader.load(view.getContext(), resId);
            if (drawable != null) {
                DrawableFixer.fix(drawable);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(null);
        }
        imageHelper.applyTint();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (imageHelper != null) {
            imageHelper.applyTint();
        }
    }

    @Override
    public void setImageLevel(int level) {
        super.setImageLevel(level);
        // Marks the level as chosen by the caller, so later setImageDrawable calls leave it alone.
        levelSet = true;
    }
}
