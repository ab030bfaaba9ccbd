package video.encoder;

import android.opengl.EGLContext;

import java.io.File;

/** 
 * Encoder configuration.<p>
 * Object is immutable, which means we can safely pass it between threads without explicit synchronization (and don't need to worry about it getting tweaked out from under us).
 */

public final class EncoderConfig {
public final File file; 

public EncoderConfig(File f0, EGLContext c0){file=f0; eglContext = c0;}
/**
 * Size and bit rate are fixed text. Only the file and the context vary.
 */
public final String toString(){ return "EncoderConfig: 360x480 @1000000 to '" + file.toString() + "' ctxt=" + eglContext; }
public final EGLContext eglContext;
}
