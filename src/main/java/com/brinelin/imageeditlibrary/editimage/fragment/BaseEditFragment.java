package com.brinelin.imageeditlibrary.editimage.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the image editor's tool fragments.
 */
public abstract class BaseEditFragment extends Fragment {
}
