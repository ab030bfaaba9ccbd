package app.sticker4;

import android.os.Bundle;

import androidx.fragment.app.s_2;

import com.telvivo.photolib.collage.PuzzleActivity;

public abstract class PuzzleFragment extends s_2 {
    public PuzzleActivity activity;

    @Override
    public void d0(Bundle bundle) {
        this.M = true;
        // Keeps an activity already set; only a null field is filled from requireActivity().
        if (activity == null) {
            activity = (PuzzleActivity) requireActivity();
        }
    }
}
