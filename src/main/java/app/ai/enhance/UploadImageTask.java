package app.ai.enhance;

import com.ss.camera.ai.ImageExpandActivity;

/**
 * Asks the AI server where to upload the photo of the image expand screen; the reply (upload and
 * public address) goes to {@link TaskResponseCallback} mode 6, which uploads the file.
 */
public final class UploadImageTask implements Runnable {
    public final ExpandClickListener holder;

    public UploadImageTask(ExpandClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ImageExpandActivity activity = holder.activity;
        try {
            HubCalls.signer("https://api.example/").uploadAddressCall(activity.imagePath).enqueue(new TaskResponseCallback(6, this));
        } catch (Exception e) {
            activity.onTaskFailed();
        }
    }
}
