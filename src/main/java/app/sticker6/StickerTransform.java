/*
 * Keeps a sticker bitmap's transform: matrix holds the drawing transform, imageRect the sticker's
 * unrotated bounds, frameRect those bounds grown by 25 on each side, and the handle rects sit at
 * frame corners. translateBegin, rotateBegin and scaleBegin each update matrix and these rects
 * together so they stay in step, while rotation keeps the total angle applied. After a rotate or
 * scale, handles are put back at unrotated frame corners and then turned by the full rotation
 * about the image centre. FeatureFlags.isMirroredLayout picks which handles are placed and moved.
 */
package app.sticker6;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.core.FeatureFlags;
import app.support.RectUtils;

/**
 *  拡大縮小、回転の機能について
 */
public final class StickerTransform
{
	public static Bitmap deleteIcon;
	public static Bitmap flipIcon;
	public boolean flipped;
	/**
	 * In the mirrored layout, picks the handle scaleBegin measures from: 0 left, 2 bottom-right, 3
	 * right; any other value anchors at (0, 0).
	 */
	public int mode;
	/**
	 * Total degrees applied to matrix so far; handles are rotated by this sum after each reset.
	 */
	public float rotation;

	public Paint handlePaint;
	public Bitmap bitmap;

	public Paint paint;

	/**
	 * Divisor in scaleBegin's minimum-size test.
	 */
	public float minWidthRatio;

	public Matrix matrix;
	public Rect clipRect;
	public RectF imageRect;
	public RectF frameRect;

	public RectF leftHandle;
	public RectF rightHandle;
	public RectF topLeftHandle;
	public RectF topRightHandle;
	public RectF bottomLeftHandle;
	public RectF bottomRightHandle;


	public final void rotateBegin(int degree)
	{
		// Handles are rebuilt from the unrotated imageRect, so each is later rotated by the
		// cumulative rotation rather than by degree alone.
		frameRect.set(imageRect);
		expandFrame();

		if (!FeatureFlags.isMirroredLayout())
		{
			// Each handle's top-left goes 30 left of and above a frame corner; in this layout both
			// bottom handles share the bottom-right corner and both top handles the top-left.
			bottomLeftHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
			topLeftHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
			bottomRightHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
			topRightHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
			float rotateAmount = (float) degree;
			rotation += rotateAmount;
			// matrix turns by the increment only, since it already holds the earlier rotation.
			matrix.postRotate(rotateAmount, imageRect.centerX(), imageRect.centerY());

			RectUtils.rotate(bottomRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);

			RectUtils.rotate(topRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
			return;
		}

		// The mirrored layout also places the left and right handles, at the top-left and
		// bottom-right corners.
		bottomLeftHandle.offsetTo(frameRect.left - 30.0F, frameRect.bottom - 30.0F);
		topLeftHandle.offsetTo(frameRect.right - 30.0F, frameRect.top - 30.0F);
		bottomRightHandle.offsetTo(frameRect.left - 30.0F, frameRect.bottom - 30.0F);
		leftHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
		rightHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
		topRightHandle.offsetTo(frameRect.right - 30.0F, frameRect.top - 30.0F);

		float rotateAmount = (float) degree;
		rotation += rotateAmount;
		matrix.postRotate(rotateAmount, imageRect.centerX(), imageRect.centerY());

		RectUtils.rotate(bottomRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
		RectUtils.rotate(leftHandle, imageRect.centerX(), imageRect.centerY(), rotation);
		RectUtils.rotate(rightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
		RectUtils.rotate(topRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
	}

	// 枠を四方に 25 ずつ広げる
	public final void expandFrame()
	{
		frameRect.left -= 25.0F;
		frameRect.right += 25.0F;
		frameRect.top -= 25.0F;
		frameRect.bottom += 25.0F;
	}

	public final void translateBegin(float dx, float dy)
	{
		// A move shifts matrix and every rect by the same delta, so no rotation or reset is
		// needed.
		matrix.postTranslate(dx,dy);
		imageRect.offset(dx,dy);
		frameRect.offset(dx,dy);
		topLeftHandle.offset(dx,dy);
		bottomLeftHandle.offset(dx,dy);
		bottomRightHandle.offset(dx,dy);

		// Left and right handles move only in the mirrored layout, where they are placed.
		if (!FeatureFlags.isMirroredLayout())
		{
			topRightHandle.offset(dx, dy);
			return;
		}

		leftHandle.offset(dx, dy);
		rightHandle.offset(dx, dy);
		topRightHandle.offset(dx, dy);
	}

	// 操作中のハンドルの移動量から、画像中心を基準に拡大率と回転角を求めて適用する
	public final void scaleBegin(float dx, float dy)
	{
		float imageCenterX = imageRect.centerX();
		float imageCenterY = imageRect.centerY();
		float anchorX;
		float anchorY;
		if (!FeatureFlags.isMirroredLayout())
		{
			anchorX = bottomRightHandle.centerX();
			anchorY = bottomRightHandle.centerY();
		}
		else if (mode == 0)
		{
			anchorX = leftHandle.centerX();
			anchorY = leftHandle.centerY();
		}
		else if (mode == 2)
		{
			anchorX = bottomRightHandle.centerX();
			anchorY = bottomRightHandle.centerY();
		}
		else if (mode == 3)
		{
			anchorX = rightHandle.centerX();
			anchorY = rightHandle.centerY();
		}
		else
		{
			anchorX = 0.0F;
			anchorY = 0.0F;
		}

		// Scale is the ratio of distances from the image centre to the anchor before and after the
		// drag; an anchor 100 right of centre with dx = 50, dy = 0 gives lengths 100 and 150 and
		// scale 1.5.
		float baseVectorX = anchorX - imageCenterX;
		float baseVectorY = anchorY - imageCenterY;
		float targetVectorX = dx + anchorX - imageCenterX;
		float targetVectorY = dy + anchorY - imageCenterY;
		float baseLength = (float) Math.sqrt((baseVectorX * baseVectorX) + (baseVectorY * baseVectorY));
		float targetLength = (float) Math.sqrt(targetVectorX * targetVectorX + targetVectorY * targetVectorY);
		float scaleAmount = targetLength / baseLength;
		// Too small a result drops the whole step, rotation included; width 100, minWidthRatio
		// 1000 and scale 1.4 give 0.14. A drag onto the centre gives scale 0 and also stops here
		// when minWidthRatio is positive.
		if ((imageRect.width() * scaleAmount / minWidthRatio) < 0.15F)
		{
			return;
		}
		else
		{
			matrix.postScale(scaleAmount, scaleAmount, imageRect.centerX(), imageRect.centerY());
			float width = imageRect.width();
			float height = imageRect.height();
			// imageRect grows by half the size change on each side so its centre stays put; width
			// 100 at scale 1.5 moves left and right out by 25 each.
			float widthChange = (scaleAmount * width - width) / 2.0F;
			float heightChange = (scaleAmount * height - height) / 2.0F;
			imageRect.left -= widthChange;
			imageRect.top -= heightChange;
			imageRect.right += widthChange;
			imageRect.bottom += heightChange;
			frameRect.set(imageRect);
			expandFrame();

			if (!FeatureFlags.isMirroredLayout())
			{
				bottomLeftHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
				topLeftHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
				bottomRightHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
				topRightHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
			}
			else
			{
				bottomLeftHandle.offsetTo(frameRect.left - 30.0F, frameRect.bottom - 30.0F);
				topLeftHandle.offsetTo(frameRect.right - 30.0F, frameRect.top - 30.0F);
				bottomRightHandle.offsetTo(frameRect.left - 30.0F, frameRect.bottom - 30.0F);
				leftHandle.offsetTo(frameRect.left - 30.0F, frameRect.top - 30.0F);
				rightHandle.offsetTo(frameRect.right - 30.0F, frameRect.bottom - 30.0F);
				topRightHandle.offsetTo(frameRect.right - 30.0F, frameRect.top - 30.0F);
			}

			// Cosine of the angle between the two vectors; rounding can push it just outside [-1,
			// 1], where acos gives NaN, so rotation is skipped though the scale already applied
			// stays.
			double dotProduct = (baseVectorX * targetVectorX + baseVectorY * targetVectorY) / (baseLength * targetLength);
			if (dotProduct > 1.0D || dotProduct < -1.0D)
			{
				return;
			}
			else
			{
				// The cross product's sign sets the direction; base (100, 0) to target (100, 100)
				// gives cosine about 0.7071, so 45 degrees, and a cross product of 10000, so +45.
				int orientationDirection = baseVectorX * targetVectorY - targetVectorX * baseVectorY > 0.0F ? 1 : -1;
				float magnitude = orientationDirection * (float) Math.toDegrees(Math.acos(dotProduct));
				rotation += magnitude;
				matrix.postRotate(magnitude, imageRect.centerX(), imageRect.centerY());

				// Handles were reset to unrotated corners above, so they take the full rotation.
				RectUtils.rotate(bottomRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
				if (FeatureFlags.isMirroredLayout())
				{
					RectUtils.rotate(leftHandle, imageRect.centerX(), imageRect.centerY(), rotation);
					RectUtils.rotate(rightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
				}
				RectUtils.rotate(topRightHandle, imageRect.centerX(), imageRect.centerY(), rotation);
			}
		}
	}
}
