/*
 * Stores a save's progress and shows it in a horizontal progress bar, maximum 100, that the
 * fragment builds as its whole view.
 */
package app.edit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Shows how far a running save has come.
 */
public class SaveProgressFragment extends Fragment {
    public ProgressBar progressBar;
    /**
     * Kept apart from the bar so a value sent before the view exists still shows:
     * updateProgress(40) followed by onCreateView starts the bar at 40.
     */
    public int progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        return progressBar;
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
