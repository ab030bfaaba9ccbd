/*
 * Runs a render thread with its own Looper and sends it messages. startRecording starts the thread
 * once, waits on lock until run has created the handler and set ready, then sends message 0 with
 * the config. onFrameAvailable drops frames until ready or when the timestamp is zero; otherwise
 * it sends message 2 with the timestamp split into two ints and the transform matrix. When the
 * looper ends, the state is reset so recording can start again; lock must be assigned before
 * either method runs.
 */
package video.encoder;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.bumptech.glide.manager.r_2;

import frame.PreviewFrame;

import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;

import app.gl.TextureTransformRenderer;
import filter3.OpenGlFilter;
import beauty.BeautyItemListener;
import videofilter.VideoFilter;

public final class MovieEncoderThread implements Runnable {
public boolean running;

public int textureId, frameIndex;
public FloatBuffer vertexBuffer, texCoordBuffer;
public r_2 glideRequests;
public BeautyItemListener eglCore;
public EncodeVideoPreview surfaceRenderer;
public TextureTransformRenderer  textureDrawer;
public VideoFilter videoFilter;
public PreviewFrame frameBuffer;
public int viewWidth, viewHeight;
public int frameSize;
public volatile common.RenderHandler renderHandler;
public final void onFrameAvailable(SurfaceTexture st){
synchronized (lock) { 
if (!ready) return; 
}
final float[] st_matrix = new float[16];

st.getTransformMatrix(st_matrix);
final long timestamp = st.getTimestamp();

if (timestamp == 0) return;
// The receiver can rebuild the 64-bit timestamp from the high half in arg1 and the low half in
// arg2.
renderHandler.sendMessage(renderHandler.obtainMessage(2, (int)(timestamp >> 32), (int)timestamp, st_matrix));
}
public Object lock; 
public boolean ready;
public OpenGlFilter filter;

 public final void startRecording(EncoderConfig config){ 

synchronized (lock) {

if (running) return; 

running = true;
new Thread(this,"TextureMovieEncoder").start();

// wait until the encoder thread has its handler ready
while (!ready) try{
lock.wait();

}catch( InterruptedException ie ){}
}
renderHandler.sendMessage(renderHandler.obtainMessage(0, config));
}
public void run(){

Looper.prepare();
synchronized (lock){ 
common.RenderHandler handler = new common.RenderHandler(1);
handler.ownerRef = new WeakReference<>(this);
renderHandler = handler; 
ready = true;
lock.notify(); // wake up the thread waiting in startRecording()
}
Looper.loop();
synchronized (lock) { 
ready = running = false;
renderHandler = null;
}
}

}
