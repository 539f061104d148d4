/*
 * A callback that receives an action target and a sparse integer set for each frame.
 */
package com.belrorix.camerakit.internal;

public interface FrameCallback {
    void onFrame(ActionTarget target, IntSparseSet sparseSet);
}
