/*
 * Turns pending OpenGL errors into an EglException whose message starts with the caller's label
 * and lists each error code with its GLU description.
 */
package com.belrorix.camerakit.internal;

import android.opengl.GLES20;
import android.opengl.GLU;

public final class GlErrorChecker {
    public static void checkError(String str) throws EglException {
        int glGetError = GLES20.glGetError();
        if (glGetError == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder(str);
        sb.append(": glError ");
        // glGetError reports one flag per call, so the loop drains them until zero and leaves the
        // error state clear.
        do {
            String errorString = GLU.gluErrorString(glGetError);
            // Code 1285 also gets a memory description appended from MemoryInfoFormatter.
            if (glGetError == 1285) {
                errorString = new StringBuilder(errorString).append(MemoryInfoFormatter.describeMemory()).toString();
            }
            // Once the message passes 1000 characters, further codes are still drained but no
            // longer appended.
            if (sb.length() <= 1000) {
                sb.append(glGetError);
                sb.append(" ");
                sb.append(errorString);
                sb.append(", ");
            }
            glGetError = GLES20.glGetError();
        } while (glGetError != 0);
        String sb2 = sb.toString();
        Preconditions2.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
        throw new EglException(sb2);
    }
}
