/*
 * Consumer that handles each incoming ImageProcessor.Input frame. It computes rotation angles from
 * the owner's current rotation settings, then posts a FrameRenderTask2 to the owner's
 * runOnGlThread function. The ObjectRef, IntHolder and BooleanHolder fields are mutable holders
 * passed on by reference, so the render task works on the same objects this task was built with.
 * Transforms, sizes and options are forwarded unchanged; only the rotations are computed per
 * frame.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

import common.Consumer;

public final class ProcessingTask implements Consumer {
  public final LensCoreImageProcessor owner;
  public final ImageProcessor.Input input;
  public final ObjectRef processingMode;
  public final ObjectRef maxOutputSize;
  public final IntHolder inputWidthRelativeToRotation;
  public final IntHolder inputHeightRelativeToRotation;
  public final BooleanHolder shouldSwapInputDimensions;
  /**
   * Rotation in degrees from which the display rotation is derived.
   */
  public final int baseRotationDegrees;
  public final int sourceWidth;
  public final int sourceHeight;
  public final Matrix4 textureTransform;
  public final Matrix4 viewTransform;
  public final Triple2 displayTransform;
  public final Matrix4 inputFrameTransform;
  /**
   * Option set forwarded to each render task.
   */
  public final Set options;

  public ProcessingTask(
          LensCoreImageProcessor owner,
          int baseRotationDegrees,
          ImageProcessor.Input input,
          ObjectRef processingMode,
          ObjectRef maxOutputSize,
          IntHolder inputWidthRelativeToRotation,
          IntHolder inputHeightRelativeToRotation,
          BooleanHolder shouldSwapInputDimensions,
          int sourceWidth,
          int sourceHeight,
          Matrix4 textureTransform,
          Matrix4 viewTransform,
          Triple2 displayTransform,
          Matrix4 inputFrameTransform,
          Set options
  ) {
    this.owner = owner;
    this.baseRotationDegrees = baseRotationDegrees;
    this.input = input;
    this.processingMode = processingMode;
    this.maxOutputSize = maxOutputSize;
    this.inputWidthRelativeToRotation = inputWidthRelativeToRotation;
    this.inputHeightRelativeToRotation = inputHeightRelativeToRotation;
    this.shouldSwapInputDimensions = shouldSwapInputDimensions;
    this.sourceWidth = sourceWidth;
    this.sourceHeight = sourceHeight;
    this.textureTransform = textureTransform;
    this.viewTransform = viewTransform;
    this.displayTransform = displayTransform;
    this.inputFrameTransform = inputFrameTransform;
    this.options = options;
  }

  @Override
  public final void accept(Object value) {
    ImageProcessor.Input frame = (ImageProcessor.Input) value;
    LensCoreImageProcessor processor = owner;
    // Every captured reference is checked for null before any angle is computed.
    Preconditions2.checkParameter(processor, "this$0");
    ImageProcessor.Input input = this.input;
    Preconditions2.checkParameter(input, "$input");
    ObjectRef processingMode = this.processingMode;
    Preconditions2.checkParameter(processingMode, "$processingMode");
    ObjectRef maxOutputSize = this.maxOutputSize;
    Preconditions2.checkParameter(maxOutputSize, "$maxOutputSize");
    IntHolder inputWidthRelativeToRotation = this.inputWidthRelativeToRotation;
    Preconditions2.checkParameter(inputWidthRelativeToRotation, "$inputWidthRelativeToRotation");
    IntHolder inputHeightRelativeToRotation = this.inputHeightRelativeToRotation;
    Preconditions2.checkParameter(inputHeightRelativeToRotation, "$inputHeightRelativeToRotation");
    BooleanHolder shouldSwapInputDimensions = this.shouldSwapInputDimensions;
    Preconditions2.checkParameter(shouldSwapInputDimensions, "$shouldSwapInputDimensions");
    Matrix4 textureTransform = this.textureTransform;
    Preconditions2.checkParameter(textureTransform, "$textureTransform");
    Matrix4 viewTransform = this.viewTransform;
    Preconditions2.checkParameter(viewTransform, "$viewTransform");
    Matrix4 inputFrameTransform = this.inputFrameTransform;
    Preconditions2.checkParameter(inputFrameTransform, "$inputFrameTransform");
    Set options = this.options;
    Preconditions2.checkParameter(options, "$options");
    Integer rotationOverride = processor.rotationOverride;
    // A non-null rotationOverride wins; otherwise defaultRotation is used. Both are read from the
    // owner on every frame, so a change applies to the next frame.
    int renderingRotationDegrees = rotationOverride != null ? rotationOverride.intValue() : processor.defaultRotation;
    // Rotation relative to the default. For angles in 0..359, adding 360 keeps the result
    // non-negative. Example: rendering 90 with default 270 gives (90-270+360)%360 = 180.
    int inputRotationDegrees = (renderingRotationDegrees - processor.defaultRotation + 360) % 360;
    // When input.q() is false, the rendering rotation is subtracted from the base; otherwise it is
    // added. Example: with base 90 and rendering 90, the first case gives 0 and the second gives
    // 180.
    int displayRotationDegrees = !input.q() ? (baseRotationDegrees - renderingRotationDegrees + 360) % 360 : (baseRotationDegrees + renderingRotationDegrees) % 360;
    // processor fills two argument slots, and displayRotationDegrees and shouldSwapInputDimensions
    // fill two each. Each pair therefore carries the same value.
    FrameRenderTask2 renderTask = new FrameRenderTask2(processor, frame, processor, processingMode, maxOutputSize, inputWidthRelativeToRotation, inputHeightRelativeToRotation, shouldSwapInputDimensions, displayRotationDegrees, sourceWidth, sourceHeight, textureTransform, viewTransform, displayTransform, inputFrameTransform, renderingRotationDegrees, options, inputRotationDegrees, displayRotationDegrees, shouldSwapInputDimensions);

    // Hands the task to the owner's runOnGlThread function; accept itself does no rendering.
    processor.runOnGlThread.invoke(renderTask);
  }

}
