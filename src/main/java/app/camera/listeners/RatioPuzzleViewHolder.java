/*
 * Holds a ratio puzzle preview view and its selection mark for one list row; both fields stay null
 * until assigned.
 */
package app.camera.listeners;

import android.view.View;
import android.widget.ImageView;

import com.telvivo.photolib.puzzle.RatioPuzzleView;

import recycler.BaseViewHolder;

/**
 * Recycler view holder for ratio puzzle items.
 */
public final class RatioPuzzleViewHolder extends BaseViewHolder {
    public RatioPuzzleView puzzleView;
    public ImageView selectMark;

    public RatioPuzzleViewHolder(View view) {
        super(view);
    }
}
