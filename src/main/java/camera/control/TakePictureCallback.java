/*
 * Receives the data of each captured picture. Outside burst mode, or with a burst count of one,
 * the picture goes straight to the handler. In burst mode each frame is added to the controller's
 * shared pending list. Until the count is reached, the next burst step is applied,
 * captureBurstFrame is called and a FilterTask is posted for one second later. Once the list is
 * full, it is reordered, delivered and cleared.
 */
package camera.control;

import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

import app.preview.CameraErrorCallback;
import app.preview.PictureCallbackHandler;

import java.util.ArrayList;

public final class TakePictureCallback implements Camera.PictureCallback {
public final CameraController controller;
public final PictureCallbackHandler viewCamera;
public final CameraErrorCallback releaseCallback;
public TakePictureCallback(CameraController controller2, PictureCallbackHandler viewCamera2, CameraErrorCallback releaseCallback2){ controller=controller2; viewCamera=viewCamera2; releaseCallback=releaseCallback2; }

public final void onPictureTaken(byte[] data, Camera camera){
if( controller.burstEnabled && controller.burstCount > 1 ){
final ArrayList pending_burst_images = controller.pendingBurstImages;
pending_burst_images.add(data);
if( pending_burst_images.size() >= controller.burstCount ){

if( pending_burst_images.size() > controller.burstCount ) Log.e("CameraController1", "pending_burst_images size " + pending_burst_images.size() + " is greater than n_burst " + controller.burstCount);
ArrayList burst_steps = controller.burstSteps;
controller.applyBurstStep((Integer) burst_steps.get(0));

// reorder: images 1..half, then image 0, then the rest
int half_size = pending_burst_images.size()/2;
ArrayList<byte[]> images = new ArrayList<byte[]>(); 
for( int i=1; i<=half_size; i++ ) images.add((byte[]) pending_burst_images.get(i));
images.add((byte[]) pending_burst_images.get(0));
for( int i=half_size+1; i<pending_burst_images.size(); i++ ) images.add((byte[]) pending_burst_images.get(i));
viewCamera.takeBurstPicture(images);
pending_burst_images.clear();
viewCamera.onBurstFinished();
}
else{
// The list size is the index of the next frame's step; for example, after 2 frames step 2 is
// applied, so burstSteps needs at least burstCount entries.
controller.applyBurstStep((Integer) (controller.burstSteps.get(pending_burst_images.size())));
try{ 
controller.captureBurstFrame();
}catch( Exception e ){}
new Handler().postDelayed(new FilterTask( 0, this ), 1000);
}
}
else{ viewCamera.takePicture(data); viewCamera.onBurstFinished();}
}
}
