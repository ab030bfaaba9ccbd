package app.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.progress.loading.rotate.RotateLoading;

import app.core.DensityUtils;

/**
 * The waiting dialog of the editors and the gallery: a turning {@link RotateLoading} spinner that
 * runs while the dialog is shown. setWorkSpace names the view it covers.
 */
public class ProgressDialog extends LoadingDialog {
    public final RotateLoading rotateLoading;

    public ProgressDialog(Context context) {
        super(context);
        rotateLoading = new RotateLoading(context);
        int size = DensityUtils.dpToPx(context, 48.0f);
        setContentView(rotateLoading, new ViewGroup.LayoutParams(size, size));
    }

    public void setWorkSpace(ViewGroup workSpace) {
        setContainer(workSpace);
    }

    @Override
    public void show() {
        super.show();
        rotateLoading.start();
    }

    @Override
    public void dismiss() {
        rotateLoading.stop();
        super.dismiss();
    }
}
