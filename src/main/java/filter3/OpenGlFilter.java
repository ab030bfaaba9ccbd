/*
 * Base for a GLES 2 filter that draws a full-screen quad, textured from one input texture, with a
 * program built from two shader source strings. init compiles and links the program and looks up
 * its attributes. onDraw uses that program, first running tasks queued from other threads through
 * runOnDraw. Subclasses override the hooks for setup, for work just before and after the draw
 * call, for size changes and for teardown.
 */
package filter3;

import static android.opengl.GLES20.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import effects.FloatTask;
import app.config.GlUtils;

public abstract class OpenGlFilter {
    public final String vertexShaderSource;
    public final String fragmentShaderSource;
    public int programId;
    public int positionAttribute;
    public int textureUniform;
    public int texCoordAttribute;
    /**
     * Direct 32-byte buffers in native order hold four vertices of two floats each, matching the
     * four-vertex strip drawn in onDraw.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public int outputWidth;
    public int outputHeight;
    /**
     * Written by the owning view alongside onOutputSizeChanged.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Raw list of Runnables guarded by its own lock; filled from any thread and drained on the GL
     * thread in onDraw.
     */
    public final LinkedList pendingTasks = new LinkedList();
    public boolean initialized;

    public OpenGlFilter(String vertexShader, String fragmentShader) {
        this.vertexShaderSource = vertexShader;
        this.fragmentShaderSource = fragmentShader;
        this.vertexBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        this.vertexBuffer.put(GlUtils.CUBE_VERTICES).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(32)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        this.textureBuffer.put(GlUtils.getTextureCoordinates(1, false)).position(0);
    }

    public void onDrawBefore() {}

    public void onDrawAfter() {}

    /**
     * Clears initialized before deleting the program so a later onDraw skips drawing; subclasses
     * free their own objects in onDestroy.
     */
    public final void destroy() {
        initialized = false;
        glDeleteProgram(programId);
        onDestroy();
    }

    public void onDestroy() {}

    /**
     * Needs a current GL context. initProgram already sets initialized, and onInitialized runs
     * last so subclass setup sees the program id.
     */
    public void init() {
        initProgram();
        initialized = true;
        onInitialized();
    }

    public void onInitialized() {}

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /**
     * Queued tasks run after glUseProgram, so any uniforms they set apply to this program. Drawing
     * is skipped until init has run, and again after destroy.
     */
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        glUseProgram(programId);
        runPendingTasks();
        if (!initialized) return;

        vertexBuffer.position(0);
        glVertexAttribPointer(positionAttribute, 2, GL_FLOAT, false, 0, vertexBuffer);
        glEnableVertexAttribArray(positionAttribute);
        textureBuffer.position(0);
        glVertexAttribPointer(texCoordAttribute, 2, GL_FLOAT, false, 0, textureBuffer);
        glEnableVertexAttribArray(texCoordAttribute);

        // With -1, no texture is bound and no sampler is set here.
        if (textureId != -1) {
            glActiveTexture(GL_TEXTURE0);
            glBindTexture(GL_TEXTURE_2D, textureId);
            glUniform1i(textureUniform, 0);
        }

        onDrawBefore();
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(positionAttribute);
        glDisableVertexAttribArray(texCoordAttribute);
        onDrawAfter();
        // Unbinds the 2D texture so the next filter starts without a leftover binding.
        glBindTexture(GL_TEXTURE_2D, 0);
    }

    /**
     * Compiles both shaders, links them and then deletes the shader objects, which the linked
     * program no longer needs. If either shader fails to compile, programId is also left at 0, and
     * any shader already compiled is deleted.
     */
    public void initProgram() {
        int program = 0;
        int[] status = new int[1];
        int vertexShader = GlUtils.loadShader(GL_VERTEX_SHADER, vertexShaderSource);
        if (vertexShader != 0) {
            int fragmentShader = GlUtils.loadShader(GL_FRAGMENT_SHADER, fragmentShaderSource);
            if (fragmentShader != 0) {
                int linkedProgram = glCreateProgram();
                glAttachShader(linkedProgram, vertexShader);
                glAttachShader(linkedProgram, fragmentShader);
                glLinkProgram(linkedProgram);
                glGetProgramiv(linkedProgram, GL_LINK_STATUS, status, 0);
                glDeleteShader(vertexShader);
                glDeleteShader(fragmentShader);
                // A failed link leaves the program id at 0
                if (status[0] > 0) {
                    program = linkedProgram;
                } else {
                    glDeleteProgram(linkedProgram);
                }
            } else {
                glDeleteShader(vertexShader);
            }
        }
        programId = program;
        // The shaders must declare these names: position, inputTextureCoordinate and the
        // inputImageTexture sampler.
        this.positionAttribute = glGetAttribLocation(programId, "position");
        this.textureUniform = glGetUniformLocation(this.programId, "inputImageTexture");
        this.texCoordAttribute = glGetAttribLocation(this.programId, "inputTextureCoordinate");
        initialized = true;
    }

    // Queues a task that runs on the GL thread before the next draw
    public final void runOnDraw(Runnable runnable) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(runnable);
        }
    }

    /**
     * Runs tasks in queue order while holding the lock. A task that calls runOnDraw on the same
     * thread re-enters the lock, and its new task runs in this same pass.
     */
    public final void runPendingTasks() {
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                ((Runnable) pendingTasks.removeFirst()).run();
            }
        }
    }

    /**
     * Queues a FloatTask built from value and index to run before the next draw.
     */
    public final void setFloatParam(int index, float value) {
        runOnDraw(new FloatTask(value, index, 1));
    }
}
