package com.belrorix.camerakit.internal;

import android.opengl.EGLSurface;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

/**
 * Runnable that processes one camera frame through the lens core on the processor's EGL surface.
 * It works out mirroring, output rotation and a centered crop matching the output aspect ratio,
 * wraps the bitmap or image frame in a matching FrameInput, runs the current frame processor, and
 * passes any resulting bitmap (or null) to the frame's callback.
 */
public final class FrameProcessingTask implements Runnable {
    public final LensCoreImageProcessor core;
    public final SingleFrameInput frame;
    public final LensCoreImageProcessor inputSize;
    public final Set inputs;
    public final int rotation;

    public FrameProcessingTask(LensCoreImageProcessor lensCoreImageProcessor, SingleFrameInput singleFrameInput, Set set, int i, LensCoreImageProcessor lensCoreImageProcessor2) {
        this.core = lensCoreImageProcessor;
        this.frame = singleFrameInput;
        this.inputs = set;
        this.rotation = i;
        this.inputSize = lensCoreImageProcessor2;
    }

    @Override
    public final void run() {
        int i;
        float f;
        int i2;
        LensCoreImageProcessor lensCoreImageProcessor = this.core;
        EglSurfaceHolder surfaceHolder = lensCoreImageProcessor.eglSurfaceHolder;
        EglApi eglApi = surfaceHolder.egl;
        EGLSurface eGLSurface = surfaceHolder.surface;
        ((Egl14Wrapper) eglApi).makeCurrent(eGLSurface);
        SingleFrameInput singleFrameInput = this.frame;
        CallbackFrame callbackFrame = singleFrameInput.frame;
        boolean contains = this.inputs.contains(ImageProcessor.Input.Option.Fit.INSTANCE);
        boolean contains2 = this.inputs.contains(ImageProcessor.Input.Option.Fill.INSTANCE);
        // Fill adds 180 degrees to the frame's output rotation; for example Fill with an
        // outputRotationDegrees of 270 gives (180 + 270) % 360 = 90.
        if (contains2) {
            i = 180;
        } else {
            i = 0;
        }
        int i3 = (i + singleFrameInput.outputRotationDegrees) % 360;
        boolean z = singleFrameInput.facingFront;
        // Mirroring is Fit XOR Fill XOR facingFront: a front camera with neither option mirrors,
        // and with exactly one option it does not.
        boolean z2 = (contains ^ contains2) ^ z;
        // For a 90 or 270 degree rotation the output's width and height swap, so the target aspect
        // ratio is height / width instead of width / height.
        if (this.rotation % 180 != 0) {
            PixelSize size3 = this.inputSize.outputSize;
            f = ((float) size3.height) / ((float) size3.width);
        } else {
            PixelSize size32 = this.inputSize.outputSize;
            f = ((float) size32.width) / ((float) size32.height);
        }
        boolean z3 = callbackFrame instanceof BitmapFrameWithCallback;
        if (z3) {
            BitmapFrameWithCallback bitmapFrameWithCallback = (BitmapFrameWithCallback) callbackFrame;
            // The variable i is reused here for the frame width; its earlier 0 or 180 value has
            // already gone into i3.
            i = bitmapFrameWithCallback.bitmap.getWidth();
            i2 = bitmapFrameWithCallback.bitmap.getHeight();
        } else if (callbackFrame instanceof ImageFrameWithCallback) {
            ImageFrameWithCallback imageFrameWithCallback = (ImageFrameWithCallback) callbackFrame;
            i = imageFrameWithCallback.image.getWidth();
            i2 = imageFrameWithCallback.image.getHeight();
        } else {
            throw new IllegalArgumentException("Unexpected frame " + this.inputSize);
        }
        float f2 = ((float) i) / ((float) i2);
        // Center-crop the frame to the output aspect ratio, keeping even dimensions.
        Rectangle rectangle;
        // Ratios within 0.002 of each other count as equal, and the full frame is used with no
        // crop.
        if (Math.abs(f2 - f) < 0.002f) {
            rectangle = new Rectangle(0, 0, i, i2);
        } else {
            // f3 above 1 means the frame is wider than the target, so the width shrinks by 1/f3;
            // below 1 the height shrinks by f3. For a 1920x1080 frame and a square output, f3 is
            // about 1.778, giving a crop width of 1080, an x offset of 420 and the rectangle (420,
            // 0, 1500, 1080).
            float f3 = f2 / f;
            // Dividing by 2 and multiplying by 2 rounds the crop size down to an even number of
            // pixels.
            int i4 = ((int) (((float) i) * Math.min(1.0f / f3, 1.0f))) / 2 * 2;
            int i5 = ((int) (((float) i2) * Math.min(f3, 1.0f))) / 2 * 2;
            int i6 = (i - i4) / 2;
            int i7 = (i2 - i5) / 2;
            int i8 = i4 + i6;
            int i9 = i6;
            rectangle = new Rectangle(i9, i7, i8, i5 + i7);
        }
        LensLibraryLog.logger.debug("LensCoreImageProcessor", "Process frame " + callbackFrame + ", crop " + rectangle + ", processedSize " + this.inputSize.outputSize);
        FrameInput frameInput;
        if (z3) {
            BitmapFrameWithCallback bitmapFrameWithCallback2 = (BitmapFrameWithCallback) callbackFrame;
            frameInput = new BitmapInput(bitmapFrameWithCallback2.bitmap, this.rotation, z2, bitmapFrameWithCallback2.timestampNanos, rectangle, i3, singleFrameInput.allowDownscaling);
        } else if (callbackFrame instanceof ImageFrameWithCallback) {
            ImageFrameWithCallback imageFrameWithCallback2 = (ImageFrameWithCallback) callbackFrame;
            frameInput = new ImageInputFrame(imageFrameWithCallback2.image, this.rotation, z2, imageFrameWithCallback2.timestampNanos, rectangle, i3, singleFrameInput.allowDownscaling);
        } else {
            throw new IllegalArgumentException("Unexpected image processor input " + callbackFrame);
        }
        ProcessResult processResult = (ProcessResult) this.inputSize.cameraSession.frameProcessor.current().process(frameInput);
        // Only a BitmapResult carries a bitmap; for any other result the callback receives null.
        BitmapResult bitmapResult = processResult instanceof BitmapResult ? (BitmapResult) processResult : null;
        callbackFrame.getCallback().accept(bitmapResult != null ? bitmapResult.bitmap : null);
    }
}
