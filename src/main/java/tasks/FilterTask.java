package tasks;

import com.telvivo.photolib.FreePath.FreePathView;

/**
 * Delayed step of a collage view. Kind 2: the finger has rested on a piece of a FreePathView, so
 * the view enters swap mode (touchMode 5), where the piece is dragged onto another to exchange
 * them.
 */
public final class FilterTask implements Runnable {
    public final int kind;
    public final Object target;

    public FilterTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        FreePathView view = (FreePathView) target;
        if (view.selectedPiece != null && view.touchMode == 3) {
            view.touchMode = 5;
            view.invalidate();
        }
    }
}
