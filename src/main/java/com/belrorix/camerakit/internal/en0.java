/*
 * Adjusts a transform so an input of one aspect ratio fills an output of another, scaling up one
 * axis and shifting it so the result stays centred.
 */
package com.belrorix.camerakit.internal;

import android.opengl.Matrix;

public abstract class en0 {
    // Scales the transform so the input covers the output aspect ratio, keeping it centred.
    public static final void a(mp1 transform, float inputWidth, float inputHeight, boolean inputRotated, float outputWidth, float outputHeight, boolean outputRotated) {
        // Ratio of output aspect to input aspect, each flipped when rotated; for example an input
        // of 1920x1080 and an output of 1080x1920, neither rotated, give 0.5625 / 1.778, about
        // 0.316.
        float ratio = (outputRotated ? outputHeight / outputWidth : outputWidth / outputHeight) / (inputRotated ? inputHeight / inputWidth : inputWidth / inputHeight);
        y94 scale;
        if (outputRotated) {
            Float first = Math.max(ratio, 1.0f);
            Float second = Math.max(1.0f / ratio, 1.0f);
            scale = new y94(first, second);
        } else {
            // Not rotated: scaleX = max(1/0.316, 1), about 3.16, and scaleY = 1, so offsetX = (1 -
            // 3.16) * 0.5, about -1.08, and offsetY = 0.
            Float first = Math.max(1.0f / ratio, 1.0f);
            Float second = Math.max(ratio, 1.0f);
            scale = new y94(first, second);
        }
        float scaleX = ((Number) scale.a).floatValue();
        float scaleY = ((Number) scale.b).floatValue();
        float offsetX = (1.0f - scaleX) * 0.5f;
        float offsetY = (1.0f - scaleY) * 0.5f;
        gp2 state = transform.a;
        float[] matrix = gc3.a();
        try {
            state.getClass();
            Matrix.setIdentityM(matrix, 0);
            Matrix.scaleM(matrix, 0, scaleX, scaleY, 1.0f);
            transform.d(matrix);
        } finally {
            // The array from gc3.a() goes back through gc3.a.a even when transform.d throws.
            gc3.a.a(matrix);
        }
        transform.a(offsetX, offsetY);
    }
}
