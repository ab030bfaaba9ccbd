/*
 * Supplies a list of tag thumbnails, one per drawable resource id in resourceIds.
 * onCreateViewHolder inflates view_tag_item into a TagItemHolder. onBindViewHolder decodes the
 * thumbnail at reduced size, then sets the download badge, the prime badge, the click listener and
 * the selection background. Each stage catches its own failures. The owner must assign context,
 * resourceIds, selectedIndex, isPrimeLocked and clickListener before the list binds.
 */
package app.tags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.background.TagResources;
import app.blur.ClickDispatcher;
import app.crop.InputStateProvider;

import com.camera.x.R;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public final class TagAdapter extends BaseListAdapter {
    public Context context;

    public int[] resourceIds;
    public InputStateProvider tagSource;
    /**
     * The position compared with each bound position to decide which item gets the highlight
     * background.
     */
    public int selectedIndex;
    public boolean isPrimeLocked;
    public ClickDispatcher clickListener;

    @Override
    public final int getItemCount() {
        return resourceIds.length;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every item uses one view type, so any holder can be recycled for any position.
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        TagItemHolder tagHolder = (TagItemHolder) holder;
        try {
            android.widget.ImageView imageView = tagHolder.image;
            // Stores the holder as the view's tag, so code handed this view, such as the click
            // listener set below, can get the holder back with getTag.
            imageView.setTag(tagHolder);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves the decoded width and height, so the bitmap needs about a
            // quarter of the memory of a full decode.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIds[position], options);

            imageView.setImageBitmap(bitmap);
        } catch (Exception | OutOfMemoryError e) {
            // If decoding fails, even with OutOfMemoryError, the bind stops here, and a recycled
            // holder keeps the badges, listener and background from its previous bind.
            return;
        }

        ImageView downloadView = tagHolder.downloadIcon;
        boolean isAdRemoved;
        try {
            // Positions 0 to 10 never show the download badge. Later positions show it until
            // TagResources.isTagReady reports that position as ready.
            if (position < 11) {
                downloadView.setVisibility(View.GONE);
            } else if (TagResources.isTagReady(context.getApplicationContext(), position)) {
                downloadView.setVisibility(View.GONE);
            } else {
                downloadView.setVisibility(View.VISIBLE);
            }

            android.widget.ImageView imageView = tagHolder.image;
            imageView.setOnClickListener(clickListener);

            // Read once here and reused by the prime badge check below.
            isAdRemoved = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_remove_ad", false);
        } catch (Exception | OutOfMemoryError e) {
            return;
        }

        ImageView primeIcon = tagHolder.primeIcon;
        try {
            // Either preference flag hides the prime badge. Otherwise positions 3 and up show it
            // unless isPrimeLocked is set. For example, position 2 stays hidden, while position 5
            // is visible when neither flag is set and isPrimeLocked is false.
            if (isAdRemoved || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_prime_month", false)) {
                primeIcon.setVisibility(View.GONE);
            } else if (position > 2 && !isPrimeLocked) {
                primeIcon.setVisibility(View.VISIBLE);
            } else {
                primeIcon.setVisibility(View.GONE);
            }
            // Highlight the selected item
            int selectedPosition = selectedIndex;
            if (selectedPosition == position) {
                tagHolder.tagLayout.setBackgroundResource(R.drawable.shape_fliter_item_bg);
            } else {
                // Resource 0 clears the background, so a recycled view does not keep the highlight
                // of a previously selected item.
                tagHolder.tagLayout.setBackgroundResource(0);
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagItemHolder holder = null;
        try {
            ViewGroup inflatedView = parent;
            LayoutInflater inflater = LayoutInflater.from(inflatedView.getContext());
            View root = inflater.inflate(R.layout.view_tag_item, inflatedView, false);
            holder = new TagItemHolder(root);
        } catch (Exception | OutOfMemoryError e) {
            // Wraps any failure, so the method either returns a built holder or throws, never
            // returning null.
            throw new IllegalStateException("Could not create tag item holder", e);
        }
        // Throws if inflation or the view lookups throw.
        return holder;
    }
}
