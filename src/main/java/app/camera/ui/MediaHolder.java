/*
 * Keeps the views of one media grid row, looked up by id once when the holder is built. A view
 * missing from the inflated layout comes back null from findViewById, which is why bindMedia
 * checks each field before using it.
 */
package app.camera.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.x.R;

import recycler.BaseViewHolder;

public class MediaHolder extends BaseViewHolder {
    public final ImageView thumbnail;

    public final ImageView selectIcon;

    /**
     * Overlay shown together with selectIcon when the row is selected.
     */
    public final View maskView;

    public final TextView durationText;

    public final ImageView videoIcon;

    public final View videoBackground;

    public final ImageView motionIcon;

    public MediaHolder(final View view) {
        super(view);
        ImageView thumbnail = view.findViewById(R.id.iv_image);
        ImageView selectIcon = view.findViewById(R.id.select_icon);
        View maskView = view.findViewById(R.id.mask_view);
        TextView durationText = view.findViewById(R.id.video_duration);
        ImageView videoIcon = view.findViewById(R.id.video_icon);
        View videoBackground = view.findViewById(R.id.video_bg);
        ImageView motionIcon = view.findViewById(R.id.motion_icon);
        this.thumbnail = thumbnail;
        this.selectIcon = selectIcon;
        this.maskView = maskView;
        this.durationText = durationText;
        this.videoIcon = videoIcon;
        this.videoBackground = videoBackground;
        this.motionIcon = motionIcon;
    }
}
