/*
 * Adapter for a row of selectable mask icons, shown in one of two modes fixed at construction:
 * blur items or splash items, each with its own layout, count and icon tables. Binding reads the
 * shared selectedIndex and blurEnabled fields to choose each row's icon, enabled state and
 * visibility of the change button. selectItem updates the selection, rebinds every row and scrolls
 * the host activity's list. It then loads the matching mask bitmap into the activity's BlurView
 * and triggers a new blur render. The context field must be set before the first view holder is
 * created.
 */
package app.blur;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import app.recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import app.resources.BitmapLoader;

import app.core.RecyclerScroller;
import app.save.BlurPhotoCallback;

import image.beauty.com.colordemo.BlurPhotoActivity;

import view.BlurView;

public final class BlurAdapter extends BaseListAdapter
{
	/**
	 * Zero selects the blur layout and blurIcons tables. Any other value selects the splash layout
	 * and splashIcons tables.
	 */
	public final int viewType; //0;1

	public BlurAdapter(int viewType) {
		super();
		this.viewType = viewType;
	}

	/**
	 * The inflater in onCreateViewHolder is built from this, so it must be assigned before the
	 * list first lays out.
	 */
	public Context context;
	public Object tag;

	//Override methods

	@Override
	public int getItemCount()
	{
		// Binding indexes the icon tables by position, so 27 and 31 must not exceed the lengths of
		// the blur and splash tables.
		switch (viewType)
		{
			case 0: return 27;
			default: return 31;
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type)
	{
		LayoutInflater inflater = LayoutInflater.from(context);

		View itemView;
		switch (viewType)
		{
			case 0:
				itemView = inflater.inflate(R.layout.blur_item, parent, false);
				BlurItemHolder holder1 = new BlurItemHolder(itemView);
				holder1.itemImage = itemView.findViewById(R.id.iv_item);
				holder1.changeImage = itemView.findViewById(R.id.iv_change);
				return holder1;

			default:
				itemView = inflater.inflate(R.layout.splash_item, parent, false);
				SplashItemHolder holder2 = new SplashItemHolder(itemView);
				holder2.itemImage = itemView.findViewById(R.id.iv_item);
				holder2.changeImage = itemView.findViewById(R.id.iv_change);
				return holder2;
		}
	}
	
	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position)
	{
		ImageView itemImage, changeImage;

		switch (viewType)
		{
			case 0:
				BlurItemHolder holder1 = (BlurItemHolder) holder;
				itemImage = holder1.itemImage;
				changeImage = holder1.changeImage;
				int[] itemDatas1 = BitmapLoader.blurIcons;

				// The selected row shows the normal icon when blur is on and the off variant when
				// it is off. It is disabled so it cannot be picked again, and it reveals the
				// change button.
				if(position == selectedIndex)
				{
					if(blurEnabled)
						itemImage.setImageResource(itemDatas1[position]);
					else
						itemImage.setImageResource(BitmapLoader.blurIconsOff[position]);

					itemImage.setEnabled(false);
					changeImage.setVisibility(View.VISIBLE);
				}
				else
				{
					itemImage.setImageResource(itemDatas1[position]);
					itemImage.setEnabled(true);
					changeImage.setVisibility(View.GONE);
				}

				// Listeners are created on every bind so each one captures the row's current
				// position and the mode flag, 0 here and 1 in the splash branch.
				itemImage.setOnClickListener(new OptionClickListener(this, position, 0));
				changeImage.setOnClickListener(new ClickDispatcher(0, this));

				if(blurEnabled)
					changeImage.setImageResource(R.drawable.blur_ic_change_c);
				else
					changeImage.setImageResource(R.drawable.blur_ic_change_d);
				break;

			default:
				SplashItemHolder holder2 = (SplashItemHolder) holder;
				itemImage = holder2.itemImage;
				changeImage = holder2.changeImage;
				int[] itemDatas2 = BitmapLoader.splashIcons;

				if(position == selectedIndex)
				{
					if(blurEnabled)
						itemImage.setImageResource(itemDatas2[position]);
					else
						itemImage.setImageResource(BitmapLoader.splashIconsOff[position]);

					itemImage.setEnabled(false);
					changeImage.setVisibility(View.VISIBLE);
				}
				else
				{
					itemImage.setImageResource(itemDatas2[position]);
					itemImage.setEnabled(true);
					changeImage.setVisibility(View.GONE);
				}

				itemImage.setOnClickListener(new OptionClickListener(this, position, 1));
				changeImage.setOnClickListener(new ClickDispatcher(1, this));

				if(blurEnabled)
					changeImage.setImageResource(R.drawable.blur_ic_change_c);
				else
					changeImage.setImageResource(R.drawable.blur_ic_change_d);
				break;
		}
	}

	/**
	 * An int field defaults to 0, so the first item counts as selected until selectItem is called.
	 */
	public int selectedIndex;
	public boolean blurEnabled;
	/**
	 * Cast to BlurPhotoCallback in selectItem; while null, a selection only updates the list.
	 */
	public Object photoCallback;

	public boolean selectItem(int value)
	{
		// Only indices 0 to 26 are accepted in either mode; for example 30 returns false and
		// changes nothing.
		if(value < 0 || value >= 27)
			return false;

		this.selectedIndex = value;
		// Rebinding every row clears the highlight from the previously selected item.
		notifyDataSetChanged();

		BlurPhotoCallback callback = (BlurPhotoCallback) photoCallback;
		if(callback != null)
		{
			BlurPhotoActivity activity = callback.activity;
			int startPos = activity.blurLayoutManager.findFirstVisibleItemPosition();
			int endPos = activity.blurLayoutManager.findLastVisibleItemPosition();

			// A -1 from the layout manager means no item is visible. With items 3 to 8 visible,
			// value 12 jumps directly with scrollToPosition, while value 5 goes through
			// RecyclerScroller.
			if(startPos == -1 || endPos == -1 || value < startPos || value > endPos)
			{
				activity.blurList.scrollToPosition(value);
			}
			else
			{
				RecyclerScroller.scrollToVisibleItem(activity.blurList, value);
			}

			BlurView blurView = activity.blurView;
			// The old mask is recycled before its reference is replaced so its pixels are
			// released.
			if(blurView.shapeBitmap != null)
				blurView.shapeBitmap.recycle();
			blurView.shapeBitmap = BitmapFactory.decodeResource(blurView.getResources(), BitmapLoader.blurMasks[value]);

			// blurMasks and blurMaskModes are read at the same index, so their entries must stay
			// paired.
			blurView.rotation = BitmapLoader.blurMaskModes[value];

			blurView.shapeWidth = blurView.shapeBitmap.getWidth();
			blurView.shapeHeight = blurView.shapeBitmap.getHeight();

			// The cached result is dropped so renderBlur has to produce a fresh one for the new
			// mask.
			if(blurView.resultBitmap != null)
			{
				blurView.resultBitmap.recycle();
				blurView.resultBitmap = null;
			}

			// Shape sizes are set before the matrix update. The render happens before invalidate
			// so the redraw shows the new result.
			blurView.updateMatrix();
			blurView.renderBlur();
			blurView.invalidate();

			ConfigUtils.saved = false;
		}
		// Returns true for any in-range index, whether or not a callback was attached.
		return true;
	}
}
