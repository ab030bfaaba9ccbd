/*
 * Empty abstract base that the blur, color, gradient, ratio and texture fragments extend.
 */
package ui.fragments;

import androidx.fragment.app.s_2;

public abstract class BaseSquareFragment extends s_2 {
}
