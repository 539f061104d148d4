/*
 * Presents one frame that has already been captured as an ImageProcessor.Input. Size, rotation and
 * mirroring are fixed at construction, readFrame and getFrame return that same frame, and
 * subscribe hands this input to the consumer straight away. Equality and hashing cover all seven
 * fields.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;

import common.Consumer;

public final class SingleFrameInput implements ImageProcessor.Input {
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final boolean facingFront;
    public final CallbackFrame frame;
    public final boolean allowDownscaling;
    public final int outputRotationDegrees;

    public SingleFrameInput(
            int width,
            int height,
            int rotationDegrees,
            boolean facingFront,
            CallbackFrame frame,
            boolean allowDownscaling,
            int outputRotationDegrees
    ) {
        super();
        // Only frame is null-checked. Width, height and both rotation values are stored as given,
        // with no range check.
        Preconditions2.checkNotNull(frame, "frame");

        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.facingFront = facingFront;
        this.frame = frame;
        this.allowDownscaling = allowDownscaling;
        this.outputRotationDegrees = outputRotationDegrees;
    }

    public final CallbackFrame getFrame() {
        return frame;
    }

    @Override
    public final ImageProcessor.Input.Frame readFrame() {
        return frame;
    }

    @Override
    public final int getOrientation() {
        // Reports rotationDegrees. outputRotationDegrees and allowDownscaling have no getter in
        // this class and are reached through the public fields.
        return rotationDegrees;
    }

    /**
     * Because the orientation is fixed, getOrientation keeps returning the constructor's
     * rotationDegrees after this call.
     */
    @Override
    public final void setOrientation(int orientation) {
        // Intentionally ignored.
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final Closeable subscribe(Consumer consumer) {
        // The consumer is called synchronously, once, before subscribe returns, and this class
        // never calls it again.
        consumer.accept(this);
        return new NoOpCloseable7();
    }

    @Override
    public final boolean isMirrored() {
        // Front-facing input is reported as mirrored.
        return facingFront;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SingleFrameInput) {
                SingleFrameInput origInstance = (SingleFrameInput) obj;
                if (
                        width == origInstance.width &&
                                height == origInstance.height &&
                                rotationDegrees == origInstance.rotationDegrees &&
                                facingFront == origInstance.facingFront &&
                                Preconditions2.areEqual(frame, origInstance.frame) &&
                                allowDownscaling == origInstance.allowDownscaling &&
                                outputRotationDegrees == origInstance.outputRotationDegrees
                ) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields are folded with multiplier 31 in field order, and booleans count as 1 or 0.
        // For example, width 2 starts the total at 2 * 31 = 62.
        int result = Integer.hashCode(width) * 31;
        result = HashCodes.combine(height, result);
        result = HashCodes.combine(rotationDegrees, result);
        result = (result + (facingFront ? 1 : 0)) * 31;
        // frame is final and was null-checked in the constructor, so calling hashCode on it here
        // cannot throw NullPointerException.
        result = (frame.hashCode() + result) * 31;
        result = (result + (allowDownscaling ? 1 : 0)) * 31;
        return Integer.hashCode(outputRotationDegrees) + result;
    }

    @Override
    public final String toString() {
        // Lists every field after the label SingleFrameWithCallbackInput; for example, width 640
        // makes the text begin "SingleFrameWithCallbackInput(width=640, height=".
        return StringBuilders.appendAndBuild(new StringBuilder("SingleFrameWithCallbackInput(width=").append(width)
                .append(", height=").append(height)
                .append(", rotationDegrees=").append(rotationDegrees)
                .append(", facingFront=").append(facingFront)
                .append(", frame=").append(frame)
                .append(", allowDownscaling=").append(allowDownscaling)
                .append(", outputRotationDegrees="), outputRotationDegrees, ')');
    }
}
