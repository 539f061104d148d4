/*
 * Holds a validated surface size and a four-value viewport. It applies them to GL state by setting
 * the viewport and then running reset and clear commands, in that order.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class SurfaceViewport {
    public final int width;
    public final int height;
    public final Gles20Wrapper gles20Wrapper;
    public final int[] viewport;

    public SurfaceViewport(int width, int height, int[] viewportParams, Gles20Wrapper gles20Wrapper) {
        Preconditions2.checkParameter(gles20Wrapper, "gles20Wrapper");
        this.width = width;
        this.height = height;
        this.gles20Wrapper = gles20Wrapper;
        // Width and height must be positive and the viewport must have exactly four values;
        // otherwise IllegalArgumentException is thrown.
        if (width <= 0) {
            throw new IllegalArgumentException("Invalid width of surface");
        } else if (height <= 0) {
            throw new IllegalArgumentException("Invalid height of surface");
        } else if (viewportParams.length == 4) {
            // The array is cloned, so later changes to the caller's array do not alter this
            // viewport.
            this.viewport = (int[]) viewportParams.clone();
        } else {
            throw new IllegalArgumentException("Invalid viewport parameters");
        }
    }

    public final void applyState() {
        Preconditions2.checkParameter(this.viewport, "params");
        int x = this.viewport[0];
        int[] params = this.viewport;
        // The four stored values are passed to SetViewportCommand in their stored order.
        new SetViewportCommand(x, params[1], params[2], params[3]).invoke();
        new GlStateResetCommand().invoke();
        new GlStateClearCommand().invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurfaceViewport)) {
            return false;
        }
        SurfaceViewport other = (SurfaceViewport) obj;
        // Width, height and the viewport contents are compared in turn.
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (Arrays.equals(this.viewport, other.viewport)) {
            return Arrays.equals((int[]) null, (int[]) null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: width 1, height 1 and viewport {0, 0, 1, 1}, whose array hash is 923553, give
        // (923553 + 32*961)*31 = 29583455.
        return Arrays.hashCode((int[]) null) + ((Arrays.hashCode(this.viewport) + (((this.width * 31) + this.height) * 31 * 31)) * 31);
    }
}
