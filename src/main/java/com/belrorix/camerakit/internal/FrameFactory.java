/*
 * Builds frames for the rendering path, taking one from the shared pool when possible and
 * otherwise allocating a new one.
 */
package com.belrorix.camerakit.internal;

public abstract class FrameFactory {
   // Reuses a pooled frame when one is available.
   public static Frame obtainFrame(int width, int height, long timestampNanos, float[] textureTransform, float[] viewTransform, int surfaceRotation, int cameraFacing, int cameraOrientation, int depthSliceIndex, float shiftX, float shiftY, int outputOrientation, boolean producesImage, ProcessingMode processingMode) {
      // The null checks run before acquiring, so a bad argument never takes a frame out of the
      // pool.
      Preconditions2.checkNotNull(textureTransform, "textureTransform");
      Preconditions2.checkNotNull(viewTransform, "viewTransform");
      Preconditions2.checkNotNull(processingMode, "processingMode");
      Frame frame = (Frame) FramePool.frames.acquire();
      if (frame == null) {
         frame = new Frame();
      }

      // Every listed field is assigned, so none of them carries a value from the frame's previous
      // use out of the pool. The transform arrays are stored by reference, not copied.
      frame.width = width;
      frame.height = height;
      frame.timestampNanos = timestampNanos;
      frame.textureTransform = textureTransform;
      frame.viewTransform = viewTransform;
      frame.surfaceRotation = surfaceRotation;
      frame.cameraFacing = cameraFacing;
      frame.cameraOrientation = cameraOrientation;
      frame.depthSliceIndex = depthSliceIndex;
      frame.shiftX = shiftX;
      frame.shiftY = shiftY;
      frame.outputOrientation = outputOrientation;
      frame.producesImage = producesImage;
      frame.processingMode = processingMode;
      return frame;
   }
}
