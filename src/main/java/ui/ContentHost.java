package ui;

import android.view.View;

/**
 * A screen whose whole content can be replaced by one view.
 */
public interface ContentHost {

    void setContentView(View view);
}
