/*
 * Copies the latest ImageReader image into the preview frame's int pixel array, builds a bitmap
 * from it and sends that to the frame's handler as message 0. Each pixel is read from the first
 * plane as four bytes in R, G, B, A order and packed into one ARGB int. Any failure drops the
 * frame silently, and the image is closed in finally.
 */
package video.encoder;

import app.asynctask.MediaMessageHandler;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Message;

import java.nio.ByteBuffer;

import frame.PreviewFrame;

public final class FrameConverterListener implements ImageReader.OnImageAvailableListener {
public final PreviewFrame frame;

public FrameConverterListener(PreviewFrame previewFrame){frame = previewFrame;}
public final void onImageAvailable( ImageReader mImageReader ){ Image image = null; try{

image = mImageReader.acquireLatestImage();
final Image.Plane[] planes = image.getPlanes();
final int width = image.getWidth(), height = image.getHeight(),
pixel_stride = planes[0].getPixelStride(),
row_stride = planes[0].getRowStride(),
rowPadding = row_stride - pixel_stride * width;

int offset = 0;
final ByteBuffer buffer = planes[0].getBuffer();
byte[] nv21 = new byte[buffer.remaining()];
buffer.get( nv21 );
for( int h=0; h < frame.height; ++h ){
for( int w=0; w < frame.width; ++w ){
int r = nv21[offset] & 0xff, g = nv21[offset+1] & 0xff, b = nv21[offset+2] & 0xff, a = nv21[offset+3] & 0xff;
r = (a << 24) | (r << 16) | (g << 8) | b;
((int[]) frame.pixels)[w + (frame.width * h)] = r;
offset += pixel_stride;
}
offset += rowPadding;
}

/** send the bitmap to the handler */
frame.bitmap = Bitmap.createBitmap((int[]) frame.pixels, frame.width, frame.height, Bitmap.Config.ARGB_4444 );
Message message = Message.obtain();
message.what = 0;
message.obj = (Bitmap) frame.bitmap;
((MediaMessageHandler) frame.handler).sendMessage(message);

image.close();

} catch( Exception e ){} finally { if( image != null ) image.close(); } }
}
