/*
 * Does one frame's work after making the session's EGL surface current. It reads a frame from the
 * input, rebuilds the capture source if the input or outputs changed, renders the frame through
 * the render host's renderer, and then draws the cached texture to each output surface and swaps
 * its buffers. Results are shared through the holder objects and through sessionState fields that
 * this task writes: output size, output matrix and the change flags. The three Matrix4 arguments
 * serve as scratch storage and are overwritten on every run.
 */
package com.belrorix.camerakit.internal;

import android.opengl.Matrix;
import android.view.Surface;

import com.belrorix.camerakit.ImageProcessor;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Renders a single camera frame through the lens pipeline, then draws the result to each registered
 * output surface.
 *
 * <p>The capture mode and the output size are re-derived from the registered outputs whenever the
 * input or the set of outputs has changed, and a new source is handed to the camera lifecycle.
 *
 * <p>When the sensor rotation is 90° or 270°, the frame width and height are swapped.
 */
public final class FrameRenderTask2 implements Runnable {
    public final ImageProcessor.Input input;
    public final LensCoreImageProcessor sessionState;
    public final LensCoreImageProcessor session;
    /**
     * Shared holders. This task writes the chosen mode, output size, rotation flag and swapped
     * dimensions into them, and only reads mirrorHolder.
     */
    public final ObjectRef modeHolder;
    public final ObjectRef sizeHolder;
    public final IntHolder heightHolder;
    public final IntHolder widthHolder;
    public final BooleanHolder flipHolder;
    public final int sensorRotation;
    public final int frameWidth;
    public final int frameHeight;
    /**
     * Scratch matrices, each overwritten from identity or a copy at the start of its use in every
     * run.
     */
    public final Matrix4 frameMatrix;
    public final Matrix4 layoutMatrix;
    public final Triple2 transform;
    public final Matrix4 outputMatrix;
    public final int displayRotation;
    public final Set textureOptions;
    public final int rotationOffset;
    public final int sensorOrientation;
    public final BooleanHolder mirrorHolder;

    public FrameRenderTask2(
            LensCoreImageProcessor session,
            ImageProcessor.Input input,
            LensCoreImageProcessor sessionState,
            ObjectRef modeHolder,
            ObjectRef sizeHolder,
            IntHolder widthHolder,
            IntHolder heightHolder,
            BooleanHolder flipHolder,
            int sensorRotation,
            int frameWidth,
            int frameHeight,
            Matrix4 frameMatrix,
            Matrix4 layoutMatrix,
            Triple2 transform,
            Matrix4 outputMatrix,
            int displayRotation,
            Set textureOptions,
            int rotationOffset,
            int sensorOrientation,
            BooleanHolder mirrorHolder) {
        this.session = session;
        this.input = input;
        this.sessionState = sessionState;
        this.modeHolder = modeHolder;
        this.sizeHolder = sizeHolder;
        this.widthHolder = widthHolder;
        this.heightHolder = heightHolder;
        this.flipHolder = flipHolder;
        this.sensorRotation = sensorRotation;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.frameMatrix = frameMatrix;
        this.layoutMatrix = layoutMatrix;
        this.transform = transform;
        this.outputMatrix = outputMatrix;
        this.displayRotation = displayRotation;
        this.textureOptions = textureOptions;
        this.rotationOffset = rotationOffset;
        this.sensorOrientation = sensorOrientation;
        this.mirrorHolder = mirrorHolder;
    }

    @Override
    public final void run() {
        // The surface must be current first, so that the frame read and every GL call below target
        // this session's context.
        try {
            ((DefaultEglCore) session.eglSurfaceHolder.eglCore).makeCurrent(session.eglSurfaceHolder.eglSurface);
            ImageProcessor.Input.Frame frame = input.readFrame();
            long timestamp = frame.getTimestamp();
            Matrix4 sessionOutputMatrix = sessionState.outputMatrix;
            RenderHost renderHost = sessionState.renderHost;
            // compareAndSet clears each flag as it reads it. Because || short-circuits, when
            // inputPending was set, outputsChanged is left untouched and, if it was also set,
            // causes one more rebuild on the next run.
            boolean forceOutputChange = sessionState.inputPending.compareAndSet(true, false);
            ConcurrentHashMap outputs = sessionState.outputs;
            if (forceOutputChange || sessionState.outputsChanged.compareAndSet(true, false)) {
                Iterable keys = ((AbstractMap) outputs).keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "outputs.keys");
                boolean hasRecording = false;
                boolean hasSnapshot = false;
                boolean hasPreview = false;
                // Only whether each purpose is present matters, so several outputs with the same
                // purpose count as one.
                for (Pair2 key : (Iterable<Pair2>) keys) {
                    ImageProcessor.Output.Purpose purpose = ((ImageProcessor.Output) key.first).getPurpose();
                    switch (purpose) {
                        case PREVIEW:
                            hasPreview = true;
                            break;
                        case RECORDING:
                            hasRecording = true;
                            break;
                        case SNAPSHOT:
                            hasSnapshot = true;
                            break;
                        default:
                            break;
                    }
                }

                // Recording without a snapshot gives VIDEO_RECORDING, and any snapshot gives
                // PHOTO_CAPTURE. Everything else, including having no outputs, gives PREVIEW. For
                // example, a recording output plus a snapshot output gives PHOTO_CAPTURE.
                modeHolder.value = hasRecording && !hasSnapshot ? CaptureMode2.VIDEO_RECORDING
                        : hasSnapshot ? CaptureMode2.PHOTO_CAPTURE : hasPreview ? CaptureMode2.PREVIEW : CaptureMode2.PREVIEW;
                PixelSize outputSize;
                // The size is 0x0 with no outputs and the viewport of the only output when there
                // is one. Otherwise it is the per-axis maximum over preview outputs, or over all
                // outputs when none is a preview.
                if (outputs.isEmpty()) {
                    outputSize = new PixelSize(0, 0);
                } else if (outputs.size() == 1) {
                    SurfaceViewport viewport = ((VideoSurfaceSource) kotlin.collections.CollectionsKt.first(outputs.values())).getState();
                    outputSize = new PixelSize(viewport.width, viewport.height);
                } else {
                    Map previewOnly = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) outputs.entrySet()) {
                        if (((ImageProcessor.Output) ((Pair2) entry.getKey()).first).getPurpose()
                                == ImageProcessor.Output.Purpose.PREVIEW) {
                            previewOnly.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // Width and height are maximized separately. Previews of 1280x720 and 720x1280
                    // give 1280x1280, a size that matches neither output.
                    Iterator iterator = (previewOnly.isEmpty() ? outputs : previewOnly).values().iterator();
                    int maxHeight = 0;
                    int maxWidth = 0;
                    while (iterator.hasNext()) {
                        SurfaceViewport viewport = ((VideoSurfaceSource) iterator.next()).getState();
                        maxWidth = Math.max(maxWidth, viewport.width);
                        maxHeight = Math.max(maxHeight, viewport.height);
                    }

                    outputSize = new PixelSize(maxWidth, maxHeight);
                }

                sizeHolder.value = outputSize;
                // The facing is taken only from the input's mirrored flag.
                CameraFacing3 facing = input.isMirrored() ? CameraFacing3.FRONT : CameraFacing3.BACK;
                // The holders are written only below, so this frame's dimensions are derived
                // here directly, swapped for a 90° or 270° sensor rotation.
                PixelSize inputSize = this.sensorRotation % 180 != 0
                        ? new PixelSize(this.frameHeight, this.frameWidth)
                        : new PixelSize(this.frameWidth, this.frameHeight);
                AbstractPairSource newSource;
                switch ((CaptureMode2) modeHolder.value) {
                    case PREVIEW:
                        newSource = new PreviewSource(facing, inputSize, (PixelSize) sizeHolder.value);
                        break;
                    case PHOTO_CAPTURE:
                        newSource = new PhotoCaptureSource(facing, inputSize, (PixelSize) sizeHolder.value);
                        break;
                    case VIDEO_RECORDING:
                        newSource = new VideoRecordingSource(facing, inputSize, (PixelSize) sizeHolder.value);
                        break;
                    default:
                        throw new UnhandledBranchException();
                }

                // The lifecycle gets a new source only in a run that rebuilt. Otherwise it keeps
                // its previous one.
                sessionState.cameraLifecycle.setSource(newSource);
            }

            // The rotated dimensions are written on every frame, not only on rebuild. A 1920x1080
            // frame at rotation 90 gives width 1080 and height 1920. Rotation -90 also swaps,
            // since -90 % 180 is -90, not 0.
            boolean rotated = this.sensorRotation % 180 != 0;
            flipHolder.value = rotated;
            widthHolder.value = rotated ? this.frameHeight : this.frameWidth;
            heightHolder.value = rotated ? this.frameWidth : this.frameHeight;
            // With a transform, frameMatrix is set to the inverse of the transform's third matrix
            // and then combined with the frame's texture transform, which outputMatrix holds as a
            // copy. Without a transform, it is just that texture transform.
            if (this.transform != null) {
                float[] transformFloats = ((Matrix4) this.transform.third).floats;
                float[] frameFloats = this.frameMatrix.floats;
                System.arraycopy(transformFloats, 0, frameFloats, 0, transformFloats.length);
                Matrix.invertM(frameFloats, 0, frameFloats, 0);
                float[] frameTransform = frame.getTextureTransform();
                float[] outputFloats = this.outputMatrix.floats;
                System.arraycopy(frameTransform, 0, outputFloats, 0, frameTransform.length);
                this.frameMatrix.multiplyBy(outputFloats);
            } else {
                float[] frameTransform = frame.getTextureTransform();
                System.arraycopy(frameTransform, 0, this.frameMatrix.floats, 0, frameTransform.length);
            }

            // The layout starts from identity and is rotated by the display rotation. Fit adds a
            // horizontal flip, and Fill adds a 180° rotation about the X axis.
            Matrix.setIdentityM(this.layoutMatrix.floats, 0);
            Matrix4.rotateAroundZ(this.layoutMatrix, this.displayRotation);
            if (this.textureOptions.contains(ImageProcessor.Input.Option.Fit.INSTANCE)) {
                Matrix4.flipHorizontally(this.layoutMatrix);
            }

            if (this.textureOptions.contains(ImageProcessor.Input.Option.Fill.INSTANCE)) {
                // The pooled array goes back to the pool in finally, so a failure in the multiply
                // does not keep it out of the pool.
                float[] rotAround180 = FloatArrayPool.acquire();

                try {
                    Matrix.setRotateM(rotAround180, 0, 180.0F, 1.0F, 0.0F, 0.0F);
                    this.layoutMatrix.multiplyBy(rotAround180);
                } finally {
                    FloatArrayPool.shared.release(rotAround180);
                }
            }

            // sizeHolder is written only during a rebuild, so on other frames this reads the value
            // left by an earlier run.
            PixelSize viewSize = (PixelSize) this.sizeHolder.value;
            RenderFrame frameObj = FrameFactory.obtainFrame(
                    this.sessionState.textureId,
                    36197, // GL_TEXTURE_EXTERNAL_OES
                    timestamp,
                    this.frameMatrix.floats,
                    this.layoutMatrix.floats,
                    this.widthHolder.value,
                    this.heightHolder.value,
                    viewSize.width,
                    viewSize.height,
                    frame.getExposure(),
                    frame.getZoom(),
                    this.sensorRotation,
                    input.isMirrored(),
                    (CaptureMode2) modeHolder.value
            );

            // The rendered handle is released right away, and the frame object returns to
            // FramePool even if rendering throws.
            try {
                ((TextureHandle) renderHost.renderContext.getRenderer().render(frameObj)).release();
            } finally {
                FramePool.shared.release(frameObj);
            }

            // The camera frame is released before the output loop, because that loop draws from
            // the texture cache and not from the frame.
            frame.release();
            for (Map.Entry entry : (Set<Map.Entry>) outputs.entrySet()) {
                Pair2 key = (Pair2) entry.getKey();
                VideoSurfaceSource surfaceSource = (VideoSurfaceSource) entry.getValue();
                ImageProcessor.Output output = (ImageProcessor.Output) key.first;
                Set option = (Set) key.second;
                int inputType;
                // Recording and snapshot outputs ask for cache key 0. Every other purpose asks for
                // key 1.
                if (output.getPurpose() != ImageProcessor.Output.Purpose.RECORDING
                        && output.getPurpose() != ImageProcessor.Output.Purpose.SNAPSHOT) {
                    inputType = 1;
                } else {
                    inputType = 0;
                }

                Object texture = renderHost.renderContext.getTextureCache().get(Integer.valueOf(inputType));
                TextureHandle candidate = (TextureHandle) texture;
                int candidateId = candidate.getId();
                RenderContext renderContext = renderHost.renderContext;
                // Fall back to the 2D texture when no external texture is available.
                if (candidateId == 0 && inputType == 1) {
                    // The unusable key 1 handle is released before key 0 is fetched, so each
                    // output holds only the handle that is released at the end.
                    candidate.release();
                    texture = renderContext.getTextureCache().get(Integer.valueOf(0));
                    inputType = 0;
                }

                TextureHandle inputTexture = (TextureHandle) texture;
                // This is overwritten for each output, so after the loop it holds the texture size
                // of the last output.
                this.sessionState.outputSize = new PixelSize(inputTexture.getWidth(), inputTexture.getHeight());
                Matrix4 inputMatrix = this.sessionState.inputMatrix;
                float[] textureTransform = inputMatrix.floats;
                Pools.Pool drawParamsPool = DrawParamsCache.pool;
                // The params object goes back to the pool right after submit, so anything the
                // queue needs from it has to be taken during that call.
                TextureDrawParams drawParams = (TextureDrawParams) drawParamsPool.acquire();
                if (drawParams == null) {
                    drawParams = new TextureDrawParams();
                }
                drawParams.inputType = inputType;
                drawParams.textureTransform = textureTransform;
                drawParams.active = true;
                renderContext.getRenderQueue().submit(drawParams);
                drawParamsPool.release(drawParams);
                ImageProcessor.Output.Presenter presenter = output.getPresenter();
                surfaceSource.release();
                surfaceSource.seek(presenter.getPresentationTime());
                try {
                    SurfaceViewport viewport = surfaceSource.getState();
                    // An orientation of Integer.MIN_VALUE counts as 0. Without Keep, the rotation
                    // offset is subtracted modulo 360: orientation 90 with offset 270 gives (90 -
                    // 270 + 360) % 360 = 180.
                    int orientationDiff = output.getOrientation();
                    if (orientationDiff == Integer.MIN_VALUE) {
                        orientationDiff = 0;
                    }
                    if (!option.contains(ImageProcessor.Output.Option.Keep.INSTANCE)) {
                        orientationDiff = (orientationDiff - this.rotationOffset + 360) % 360;
                    }

                    // With sensor orientation 90 and orientationDiff 0, 90 % 180 is not 0, so the
                    // crop treats the axes as swapped. With a difference of 180, nothing is
                    // swapped.
                    boolean swapped = (this.sensorOrientation - orientationDiff) % 180 != 0;
                    float[] matrixFloats = sessionOutputMatrix.floats;
                    // The output matrix is rebuilt each time. It is rotated about the texture
                    // center (shift by -0.5, rotate, shift back), center-crop scaled with
                    // mirroring, inverted, and then combined with the session's input matrix.
                    Matrix.setIdentityM(matrixFloats, 0);
                    sessionOutputMatrix.translate(-0.5F, -0.5F);
                    Matrix4.rotateAroundZ(sessionOutputMatrix, orientationDiff);
                    sessionOutputMatrix.translate(0.5F, 0.5F);
                    float textureWidth = inputTexture.getWidth();
                    float textureHeight = inputTexture.getHeight();
                    boolean mirrored = this.mirrorHolder.value;
                    int viewportWidth = viewport.width;
                    MatrixExtensions.applyCenterCropScale(sessionOutputMatrix, textureWidth, textureHeight, mirrored,
                            viewportWidth, viewport.height, swapped);
                    Matrix.invertM(matrixFloats, 0, matrixFloats, 0);
                    sessionOutputMatrix.multiplyBy(inputMatrix.floats);
                    viewport.apply();
                    try {
                        OutputFrameListener listener = this.sessionState.frameListener;
                        // The listener is optional. Without one, only the flush and the buffer
                        // swap follow for this output.
                        if (listener != null) {
                            int textureId = inputTexture.getId();
                            presenter.getPresentationTime();
                            listener.onFrame(textureId, sessionOutputMatrix);
                        }
                    } finally {
                        // The flush is in finally, so queued GL commands are still flushed if the
                        // listener throws.
                        new GlFlush().flush();
                    }

                    Surface surface = surfaceSource.getSurface();
                    // An invalid surface is logged and skipped instead of failing the frame, so
                    // the remaining outputs are still drawn.
                    if (surface.isValid()) {
                        surfaceSource.swapBuffers();
                    } else {
                        LensLibraryLog.logger.warn("LensCoreImageProcessor", "Surface [" + surface + "] is invalid, cannot swap buffers");
                    }
                } catch (Throwable t) {
                    // On failure the presenter and texture are released before rethrowing. On
                    // success they are released after the try, so each is released once per output
                    // either way.
                    presenter.release();
                    inputTexture.release();
                    throw t;
                }

                presenter.release();
                inputTexture.release();
            }
        } catch (Throwable t) {
            // Every throwable is rethrown unchanged through sneakyThrow. That way run can pass on
            // checked throwables that Runnable.run cannot declare, and the returned value is never
            // reached.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
