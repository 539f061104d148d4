/*
 * Wraps one OpenGL ES 2.0 shader object. The constructor creates it, loads the source, compiles it
 * and reads the compile status, and throws EglException if creation or compilation fails; after a
 * failed compile it deletes the shader first. close deletes the shader at most once, guarded by an
 * atomic flag, so repeated close calls never delete twice. finalize does nothing, so the shader is
 * only released through close.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlShader implements Closeable {

    public final GlesWrapper gles20Wrapper;
    public final int id;
    public final int type;
    public final AtomicBoolean deleted;

    public GlShader(GlesWrapper gles20Wrapper, int type, String source) throws EglException {
        this.gles20Wrapper = gles20Wrapper;
        this.type = type;
        deleted = new AtomicBoolean();

        Checks.checkNotNull(gles20Wrapper, "gles20Wrapper");

        ShaderFactory shaderFactory = new ShaderFactory(type);

        int id = ((Number) shaderFactory.createShader()).intValue();
        // A zero id means no shader object exists, so there is nothing to delete before throwing.
        if (id == 0) {
            throw new EglException("glCreateShader failed");
        }

        new ShaderSourceCall(id, source).execute();

        new ShaderCompileCall(id).execute();

        int[] compileStatus = new int[1];
        new ShaderStatusCall(id, compileStatus).execute();

        // The info log is read before the delete because it belongs to the shader object being
        // removed.
        if (compileStatus[0] == 0) {
            String errorMessage = GLES20.glGetShaderInfoLog(id);
            Checks.checkNotNullResult(errorMessage, "result");
            String message = "Failed to compile shader: " + errorMessage;

            ShaderDeleter shaderDeleter = new ShaderDeleter(id);
            shaderDeleter.invoke();

            throw new EglException(message);
        } else {
            this.id = id;
        }
    }

    @Override
    public final void close() {
        // Only the first caller to flip the flag from false to true runs the delete.
        if (deleted.compareAndSet(false, true)) {
            new ShaderDeleter(this.id).invoke();
        }
    }

    @Override
    public final void finalize() {

    }

    @Override
    public final String toString() {
        String str = "Shader{" +
                "id=" +
                id +
                ", " +
                "type=" +
                type +
                '}';
        return str;
    }
}
