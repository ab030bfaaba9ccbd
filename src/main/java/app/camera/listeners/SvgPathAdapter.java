/*
 * Feeds a recycler list of path icons from a PuzzleActivity: mode 0 uses the svgPathIcons list
 * with SvgPathViewHolder, and any other mode uses the pathIcons array with PathViewHolder. Each
 * bound row gets an OptionClickListener carrying its position and a code, 11 or 12, and the row
 * matching the activity's selected index shows its mark and accent tint. onCreateViewHolder and
 * onBindViewHolder must see the same mode, since binding casts to the holder type that creation
 * produced.
 */
package app.camera.listeners;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.blur.OptionClickListener;

import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * Adapter for the path shape lists of {@link PuzzleActivity}; the mode selects which list is shown.
 */
public final class SvgPathAdapter extends BaseListAdapter {
	public final int mode;
	public final PuzzleActivity activity;

	public SvgPathAdapter(PuzzleActivity puzzleActivity, int mode) {
		this.mode = mode;
		this.activity = puzzleActivity;
	}

	@Override
	public int getItemCount() {
		// The count and the icons read during binding come from the same source, so bound
		// positions stay in range.
		switch (mode) {
			case 0:
				return this.activity.svgPathIcons.size();
			default:
				return this.activity.pathIcons.length;
		}
	}

	@Override
	public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
		switch (mode) {
			case 0: {
				SvgPathViewHolder svgPathViewHolder = (SvgPathViewHolder)baseViewHolder;
				svgPathViewHolder.image.setImageResource(this.activity.svgPathIcons.get(i));
				baseViewHolder.itemView.setOnClickListener(new OptionClickListener(this, i, 11));
				// Selected rows are tinted with the accent color and others with white, so
				// rebinding after the selected index changes swaps both the tint and the mark.
				if (this.activity.selectedSvgPathIndex == i) {
					svgPathViewHolder.selectMark.setVisibility(View.VISIBLE);
					int color = this.activity.getResources().getColor(R.color.accent_color);
					svgPathViewHolder.image.setColorFilter(color);
				} else {
					svgPathViewHolder.selectMark.setVisibility(View.GONE);
					svgPathViewHolder.image.setColorFilter(Color.WHITE);
				}
				return;
			}
			default: {
				PathViewHolder pathViewHolder = (PathViewHolder)baseViewHolder;
				pathViewHolder.image.setImageResource(this.activity.pathIcons[i]);
				baseViewHolder.itemView.setOnClickListener(new OptionClickListener(this, i, 12));
				if (this.activity.selectedPathIndex == i) {
					pathViewHolder.selectMark.setVisibility(View.VISIBLE);
					int color = this.activity.getResources().getColor(R.color.accent_color);
					pathViewHolder.image.setColorFilter(color);
				} else {
					pathViewHolder.selectMark.setVisibility(View.GONE);
					pathViewHolder.image.setColorFilter(Color.WHITE);
				}
			}
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		switch (mode) {
			case 0:
				View inflate = LayoutInflater.from(this.activity).inflate(R.layout.svg_path_item, viewGroup, false);
				SvgPathViewHolder svgPathViewHolder = new SvgPathViewHolder(inflate);
				svgPathViewHolder.image = inflate.findViewById(R.id.svg_image);
				svgPathViewHolder.selectMark = inflate.findViewById(R.id.svg_image_select);
				return svgPathViewHolder;
			default:
				// Both modes inflate the same svg_path_item layout with the same ids; only the
				// holder class differs.
				View inflate2 = LayoutInflater.from(this.activity).inflate(R.layout.svg_path_item, viewGroup, false);
				PathViewHolder pathViewHolder = new PathViewHolder(inflate2);
				pathViewHolder.image = inflate2.findViewById(R.id.svg_image);
				pathViewHolder.selectMark = inflate2.findViewById(R.id.svg_image_select);
				return pathViewHolder;
		}
	}
}
