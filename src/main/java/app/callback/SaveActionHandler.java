package app.callback;

import java.util.function.BiConsumer;

import com.alriDex.AlriDexActivity;

import emoji.HubTaskClient;

/**
 * Takes a save choice made without the save dialog; mode 12 saves the background screen's image
 * with it.
 */
public final class SaveActionHandler implements BiConsumer<HubTaskClient, Boolean> {
    public final int mode;
    public final Object target;

    public SaveActionHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(HubTaskClient bitmapTask, Boolean useCustomSaveDialog) {
        if (mode == 12) {
            AlriDexActivity activity = (AlriDexActivity) target;
            activity.bitmapTask = bitmapTask;
            activity.processBackground();
        }
    }
}
