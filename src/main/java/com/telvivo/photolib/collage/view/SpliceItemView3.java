/*
 * Shows one bitmap on a white background that the user drags with one finger, or scales and
 * rotates with two, by editing drawMatrix. Until a touch or forceRedraw sets transformed, onDraw
 * recentres the bitmap on every frame; after that the matrix built by onTouchEvent is kept.
 * canDrawBitmap both draws a border and decides whether touch gestures are consumed. A tap while
 * it is set clears it and broadcasts a request to change the photo. setBounds must come before
 * fitBitmap, which sizes the bitmap to those bounds.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;

public class SpliceItemView3 extends AppCompatImageView {

	/**
	 * Angle and distance between the two pointers when the second went down; pinch moves are taken
	 * relative to these.
	 */
	public float startAngle;
	public float startDistance;
	/**
	 * Pivot for pinch scaling and rotation, fixed at the pointers' midpoint when the pinch starts.
	 */
	public final PointF midPoint;
	public Bitmap bitmap;
	public final Context context;
	public final Paint bitmapPaint;
	public final RectF bounds;
	/**
	 * Draws the bitmap; savedMatrix keeps it as it was at gesture start and moveMatrix is rebuilt
	 * from savedMatrix on every move, so each move applies the whole change since the gesture
	 * began.
	 */
	public Matrix drawMatrix;
	public final Matrix moveMatrix;
	public final Matrix savedMatrix;
	/**
	 * 0 idle, 1 one-finger drag, 2 two-finger pinch.
	 */
	public int touchMode;
	
	/**
	 * While false, onDraw overwrites drawMatrix with a centring translation.
	 */
	public boolean transformed;
	public int bitmapHeight;
	public int bitmapWidth;

	public float downX = 0, downY = 0;

	public final Paint borderPaint;
	/**
	 * Shows the selection border and is the value onTouchEvent returns, so when false the view
	 * declines the down event and receives no more of that gesture.
	 */
	public boolean canDrawBitmap;

	public SpliceItemView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		final PointF pointF = new PointF();
		midPoint = new PointF();
		startDistance = 1f;
		startAngle = 0f;
		drawMatrix = new Matrix();
		moveMatrix = new Matrix();
		savedMatrix = new Matrix();
		touchMode = 0;
		transformed = false;
		canDrawBitmap = false;
		this.context = context;
		
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		
		int  screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);
		bitmapPaint.setFilterBitmap(true);
		drawMatrix = new Matrix();
		bounds = new RectF();

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(DensityUtils.dpToPx(2.0f));
		borderPaint.setColor(0xff21cd9a);
	}

	/**
	 * Degrees of the line from pointer 1 to pointer 0; if reading the pointers throws, 0 is
	 * returned.
	 */
	public static float rotationAngle(MotionEvent motionEvent) {
		try {
			return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0)
					- motionEvent.getY(1), motionEvent.getX(0)
					- motionEvent.getX(1)));
		} catch (Exception localException) {
			return 0.0f;
		}
	}

	public static float pointerDistance(MotionEvent motionEvent) {
		float f1 = motionEvent.getX(0) - motionEvent.getX(1);
		float f2 = motionEvent.getY(0) - motionEvent.getY(1);
		return (float) Math.sqrt(f1 * f1 + f2 * f2);
	}

	/**
	 * The bitmap is scaled to the bounds size with fractions dropped, e.g. 300.7x200.4 gives
	 * 300x200; empty bounds make createScaledBitmap throw.
	 */
	public final void fitBitmap(Bitmap bitmap) {
		this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) this.bounds.width(), (int) this.bounds.height(), true);
		this.bitmapWidth = this.bitmap.getWidth();
		this.bitmapHeight = this.bitmap.getHeight();
	}
	
	public final void setBounds(RectF bounds) {
		this.bounds.set(bounds);
	}

	public final void resetMatrix() {
		try {
			if (!transformed) {
				drawMatrix.reset();
				transformed = false;
			}
			invalidate();
		} catch (Exception | OutOfMemoryError e) {
		}
	}

	public final void flipHorizontal() {
		Bitmap localBitmap1 = Bitmap.createBitmap(bitmap, 0, 0,								
				bitmap.getWidth(), bitmap.getHeight(), s2.e(-1.0f, 1.0f),								
				true);
		this.bitmap = localBitmap1;
		invalidate();
	}	

	public final void flipVertical() {
		Bitmap localBitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), s2.e(1.0f, -1.0f),
				true);
		this.bitmap = localBitmap1;
		invalidate();
	}

	/**
	 * A quarter turn swaps the dimensions, e.g. 400x300 becomes 300x400, so the cached sizes are
	 * refreshed for the centring in onDraw.
	 */
	public final void rotate90() {
		Matrix localMatrix = new Matrix();
		localMatrix.postRotate(90.0f);
		Bitmap localBitmap1 = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), localMatrix, true);
		this.bitmap = localBitmap1;
		this.bitmapWidth = this.bitmap.getWidth();
		this.bitmapHeight = this.bitmap.getHeight();
		invalidate();
	}

	/**
	 * Marks the view transformed so onDraw stops recentring; the two translations cancel, leaving
	 * drawMatrix as it was.
	 */
	public final void forceRedraw() {
		transformed = true;
		drawMatrix.postTranslate(1.0f, 1.0f);
		invalidate();
		drawMatrix.postTranslate(-1.0f, -1.0f);
		invalidate();
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		int viewW;
		int viewH;
		try {
			viewW = canvas.getWidth();
			viewH = canvas.getHeight();
			boolean transform = this.transformed;						
			final Matrix matrix = this.drawMatrix;
			
			// Centres with integer division: a 500-wide view and a 301-wide bitmap give an x
			// offset of 250 - 150 = 100.
			if (!transform) {
				matrix.reset();
				matrix.postTranslate(viewW / 2 - bitmapWidth / 2,
						viewH / 2 - bitmapHeight / 2);
			}
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
			canvas.save();
			canvas.drawColor(-1);
			
			if (bitmap != null)					
				canvas.drawBitmap(bitmap, matrix, bitmapPaint);	
			
			canvas.restore();
			// The border is drawn last, over the bitmap, along the full canvas edges.
			if (this.canDrawBitmap) {
				canvas.save();
				canvas.drawRect(new RectF(0, 0, viewW, viewH), this.borderPaint);
				canvas.restore();
			}
			
		} catch (Exception e) {
		}
	}	

	public void setIsCanDrawBitmap(boolean canDrawBitmap) {
		this.canDrawBitmap = canDrawBitmap;
		invalidate();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		// Set on every event, including declined ones, so any touch stops the automatic centring.
		transformed = true;
		// 0 down, 1 up, 2 move, 5 pointer down, 6 pointer up
		switch (motionEvent.getAction() & 255) {
		default:
			return canDrawBitmap;
		case 0: {
			touchMode = 1;
			downX = motionEvent.getX();
			downY = motionEvent.getY();
			savedMatrix.set(drawMatrix);
			return canDrawBitmap;
		}
		case 1 :
		case 6:
			// Only a lift that ends a drag can be a tap; lifting one finger of a pinch also resets
			// touchMode to 0, so later moves are ignored until a new down.
			boolean singleFinger = touchMode == 1;
			touchMode = 0;
			if (canDrawBitmap && singleFinger) {
				// A one-finger lift within 10dp of the down point on both axes counts as a tap.
				if ((Math.abs(motionEvent.getX() - downX) < DensityUtils.dpToPx(10.0f)) && (Math.abs(motionEvent.getY() - downY) < DensityUtils.dpToPx(10.0f))) {
					// Clearing the flag hides the border and makes this call return false.
					canDrawBitmap = false;
					invalidate();
					Intent localIntent = new Intent("show_change_photo_dialog");
					localIntent.putExtra("splice_item_index", 0);
					localIntent.setPackage(this.context.getPackageName());
					this.context.sendBroadcast(localIntent);
				}
			}
			return canDrawBitmap;
		case 2 :
			if (touchMode == 2) {
				moveMatrix.set(savedMatrix);
				// Pointers that began 200 px apart and are now 300 px apart give a scale of 1.5
				// about midPoint, followed by a rotation by the change in angle.
				float f2 = rotationAngle(motionEvent) - startAngle;
				float f3 = pointerDistance(motionEvent) / startDistance;
				moveMatrix.postScale(f3, f3, midPoint.x, midPoint.y);
				moveMatrix.postRotate(f2, midPoint.x, midPoint.y);
				drawMatrix.set(moveMatrix);
				invalidate();
				return canDrawBitmap;
			}
			if (touchMode == 1) {
				moveMatrix.set(savedMatrix);
				moveMatrix.postTranslate(motionEvent.getX() - this.downX,
						motionEvent.getY() - this.downY);
				drawMatrix.set(moveMatrix);
				invalidate();
			}
			return canDrawBitmap;
		case 5:
			touchMode = 2;
			startDistance = pointerDistance(motionEvent);
			startAngle = rotationAngle(motionEvent);
			savedMatrix.set(drawMatrix);
			float f1 = motionEvent.getX(0) + motionEvent.getX(1);
			float f2 = motionEvent.getY(0) + motionEvent.getY(1);
			midPoint.set(f1 / 2.0f, f2 / 2.0f);
			return canDrawBitmap;
		}
	}
}
