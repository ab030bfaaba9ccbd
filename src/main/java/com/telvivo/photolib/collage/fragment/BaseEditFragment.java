package com.telvivo.photolib.collage.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvivo.photolib.collage.PuzzleActivity;

/**
 * Base of the collage screen's tool fragments: keeps the hosting {@link PuzzleActivity}.
 */
public abstract class BaseEditFragment extends Fragment {

    public PuzzleActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PuzzleActivity) context;
    }
}
