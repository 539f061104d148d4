/*
 * Base frame that rejects a null callback when built. Subclasses supply getCallback, matrix
 * returns the shared default, and release does nothing.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import common.Consumer;

public abstract class CallbackFrame implements ImageProcessor.Input.Frame {

  public CallbackFrame(Consumer callback) {
    Preconditions2.checkNotNullParameter(callback, "callback");
  }

  @Override
  public final float[] matrix() {
    return ConstantsHolder.DEFAULT.matrix;
  }

  @Override
  public final void release() {
    // no-op
  }

  public abstract Consumer getCallback();

}
