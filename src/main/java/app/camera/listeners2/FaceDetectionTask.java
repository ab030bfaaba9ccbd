/*
 * Loads an image from a path, scales it to the target size and hands it to a face detector shared
 * through the activity, along with the orientation read from the file. The detector is created on
 * first use, and the activity's face list is cleared before each run. Success and failure are
 * delivered on the main executor to listeners that each hold this task. When scaling yields no
 * bitmap, empty face points are published and detection is marked done at once.
 */
package app.camera.listeners2;

import android.graphics.Bitmap;

import com.base.common.utils.ConfigUtils;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;

import app.core.FaceDetectorFactory;
import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;
import app.task.Task;
import app.task.TaskExecutors;
import app.vision.InputImage;

public final class FaceDetectionTask implements Runnable {
    public final float  scaleX,scaleY;

    public final MainActionReceiver owner;
    public final float targetWidth,targetHeight;

    public final String imagePath;


    public FaceDetectionTask(MainActionReceiver owner, String imagePath, float targetWidth, float targetHeight, float scaleX, float scaleY) {

        this.owner = owner;
        this.imagePath = imagePath;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

    }



    @Override
    public void run() {
        int orientation = ConfigUtils.getOrientation(this.owner.activity, imagePath);
        Bitmap bitmap = ConfigUtils.loadBitmap(this.owner.activity, imagePath);
        // Target sizes are rounded to whole pixels, so 719.6 by 1279.4 becomes 720 by 1279.
        Bitmap bm2 = Bitmap.createScaledBitmap(bitmap, Math.round(this.targetWidth), Math.round(this.targetHeight), true);
        if (bm2 != null) {
            InputImage image = InputImage.fromBitmap(orientation, bm2);

            if (this.owner.activity.faceDetector == null) {

                FaceDetectorOptions detectorOptions = new FaceDetectorOptions();

                this.owner.activity.faceDetector = FaceDetectorFactory.create(detectorOptions);
            }
            this.owner.activity.faces.clear();

            Task faceInfoList = this.owner.activity.faceDetector.v(image);
            ObjectWrapper successListener = new ObjectWrapper(17,this);
            faceInfoList.addOnSuccessListener(TaskExecutors.mainExecutor, successListener);

            faceInfoList.addOnFailureListener(TaskExecutors.mainExecutor, new MultiCallback(14,this));
        } else {
            ArrayList faceInfoList = new ArrayList<>();
            faceInfoList.clear();
            BeautyActivity.setFacePoints(faceInfoList);
            ConfigUtils.faceDetectDone = true;
        }
    }




}
