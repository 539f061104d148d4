/*
 * Connects camera or single-frame inputs, and texture or surface outputs, to a GL rendering path
 * built on a private EGL surface and one GL texture created in the constructor. Setup and
 * rendering work goes to the GL thread through runOnGlThread. Connected output surfaces live in
 * the outputs map, keyed by the (output, options) pair, and outputsChanged flags each change to
 * that map. Display-rotation subscriptions update the rotation fields, and those fields are read
 * when an input connects to work out how frames are rotated. close tears everything down while the
 * processor's EGL surface is current, then releases and destroys that surface.
 */
package com.belrorix.camerakit.internal;

import android.graphics.Color;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import common.Consumer;

public final class LensCoreImageProcessor implements ImageProcessor, Closeable {
    public final LensCoreContext cameraSession;
    public final CameraLifecycleBase cameraLifecycle;
    public final Gles20Wrapper gles20Wrapper;
    public final Egl14ContextWrapper eglContextWrapper;
    public final RenderPipeline renderPipeline;
    public final Observable processingRotationObservable;
    public final Observable glFinishObservable;
    public final Callback runOnGlThread;

    /**
     * Holds the processor's own EGL surface, which is made current for texture creation and again
     * during close.
     */
    public final EglSurfaceHolder eglSurfaceHolder;
    public final int textureId;
    public final AtomicBoolean inputPending;
    /**
     * Values are the VideoSurfaceSource outputs created by connectSurface; close closes every one
     * of them.
     */
    public final ConcurrentHashMap outputs;
    public final AtomicBoolean outputsChanged;
    public final Matrix4 inputMatrix;
    public final Matrix4 outputMatrix;

    /**
     * current holds the subscriptions of the most recently connected non-single-frame input.
     */
    public final ScopeDisposables scopeDisposables;
    public PixelSize outputSize;

    public volatile boolean ready;
    public GlRenderer lastFrame;
    /**
     * When non-null, this overrides defaultRotation in the single-frame rotation math.
     */
    public Integer rotationOverride;
    public int defaultRotation;

    /**
     * Set to defaultRotation each time a non-single-frame input connects; single-frame inputs read
     * it.
     */
    public int appliedRotation;
    public final SessionFactory lifetimeDisposables;

    public LensCoreImageProcessor(
            LensCoreContext cameraSession,
            ShaderCache shaderCache,
            ConfigHolder6 texturedQuadFactory,
            CameraLifecycleBase cameraLifecycle,
            Gles20Wrapper gles20Wrapper,
            Egl14ContextWrapper egl14ContextWrapper,
            Observable processingDisplayRotationObservable,
            Observable defaultDisplayRotationObservable,
            Observable glFinishEnabledObservable,
            Callback runOnGlThread) {

        // The render pipeline is built from the shader cache, quad factory and GL wrapper before
        // those arguments are checked for null.
        RenderPipeline renderPipeline = new RenderPipeline(shaderCache, texturedQuadFactory, gles20Wrapper);
        Preconditions2.checkParameterNotNull(shaderCache, "shaderCache");
        Preconditions2.checkParameterNotNull(texturedQuadFactory, "texturedQuadFactory");
        Preconditions2.checkParameterNotNull(cameraLifecycle, "cameraLifecycle");
        Preconditions2.checkParameterNotNull(gles20Wrapper, "gles20Wrapper");
        Preconditions2.checkParameterNotNull(egl14ContextWrapper, "egL14ContextWrapper");
        Preconditions2.checkParameterNotNull(processingDisplayRotationObservable, "processingDisplayRotationObservable");
        Preconditions2.checkParameterNotNull(defaultDisplayRotationObservable, "defaultDisplayRotationObservable");
        Preconditions2.checkParameterNotNull(glFinishEnabledObservable, "glFinishEnabledObservable");
        Preconditions2.checkParameterNotNull(runOnGlThread, "runOnGlThread");
        this.cameraSession = cameraSession;
        this.cameraLifecycle = cameraLifecycle;
        this.gles20Wrapper = gles20Wrapper;
        this.eglContextWrapper = egl14ContextWrapper;
        this.renderPipeline = renderPipeline;
        this.processingRotationObservable = processingDisplayRotationObservable;
        this.glFinishObservable = glFinishEnabledObservable;
        this.runOnGlThread = runOnGlThread;
        EglSurfaceHolder eglSurfaceHolder = new EglSurfaceHolder(egl14ContextWrapper, gles20Wrapper);
        ((Egl14Wrapper) egl14ContextWrapper).makeCurrent(eglSurfaceHolder.eglSurface);
        this.eglSurfaceHolder = eglSurfaceHolder;

        // Create a new OpenGL texture
        int[] textures = new int[1];
        // GenTexturesCommand fills the one-element array with the new texture name.
        new GenTexturesCommand(textures).execute();
        int texId = textures[0];
        new BindTextureCommand(36197, texId).execute();
        // These four parameter calls apply to the texture bound on the line above, so they must
        // follow the bind.
        new TexParameterCommand(10241, 9729).execute();
        new TexParameterCommand(10240, 9729).execute();
        new TexParameterCommand(10242, 33071).execute();
        new TexParameterCommand(10243, 33071).execute();
        textureId = texId;

        inputPending = new AtomicBoolean();
        outputs = new ConcurrentHashMap();
        outputsChanged = new AtomicBoolean();
        inputMatrix = new Matrix4(3, null);
        outputMatrix = new Matrix4(3, null);
        scopeDisposables = new ScopeDisposables();
        // The size stays 0x0 until a non-single-frame input connects and the real output size is
        // computed.
        outputSize = new PixelSize(0, 0);
        ready = true;

        lifetimeDisposables = new SessionFactory();

        // The default-rotation observer is held in lifetimeDisposables, so it stays subscribed for
        // the processor's whole lifetime until close disposes it.
        FlowExtensionsKt.subscribeObserver(
                defaultDisplayRotationObservable,
                new DefaultRotationObserver(this),
                lifetimeDisposables
        );
    }

    @Override
    public Closeable connectInput(ImageProcessor.Input input) {
        Preconditions2.checkParameterNotNull(input, "input");
        // Delegates with an empty option set, so no crop is applied.
        return connectInputWithOptions(input, java.util.Collections.emptySet());
    }

    @Override
    public Closeable connectInputWithOptions(ImageProcessor.Input input, Set options) {
        Preconditions2.checkParameterNotNull(input, "input");
        Preconditions2.checkParameterNotNull(options, "options");
        SharedState.lock.debug("LensCoreImageProcessor",
                "Input available " + input +
                        ", width: " + input.getWidth() + ", height: " + input.getHeight());
        if (input instanceof SingleFrameInput) {
            SingleFrameInput singleFrameInput = (SingleFrameInput) input;

            // Single-frame path. The frame's rotation is combined with the last appliedRotation,
            // subtracting it for mirrored frames and adding it otherwise. The +360 keeps the
            // operand non-negative before the modulo, so a frame at 90 with applied 270 gives 180
            // when mirrored and 0 otherwise.
            int currRotation = appliedRotation;
            int frameRotation = singleFrameInput.rotationDegrees;
            boolean isFront = singleFrameInput.mirrored;
            int computedRotation = isFront
                    ? (frameRotation - currRotation + 360) % 360
                    : (frameRotation + currRotation) % 360;

            // A set rotationOverride wins over defaultRotation.
            int appliedRot = rotationOverride != null ? rotationOverride : defaultRotation;
            // The second step reverses the sign used in the first. For example, with computed 180
            // and 90 applied, a non-mirrored frame gives (180 - 90 + 360) % 360 = 90, and a
            // mirrored one gives 270.
            int finalRot = isFront
                    ? (computedRotation + appliedRot) % 360
                    : (computedRotation - appliedRot + 360) % 360;

            // A render task for this frame is posted to the GL thread before the consumer, which
            // carries finalRot, subscribes.
            runOnGlThread.post(new FrameRenderTaskSingle(this, singleFrameInput, this));

            // On this path the returned Closeable is the frame subscription itself; no cancel flag
            // is shared.
            return singleFrameInput.subscribe(
                    new ImageProcessorConsumer(this, singleFrameInput, options, finalRot));
        } else {
            // For normal Input types (like the camera preview)
            inputPending.set(true);
            // The same flag goes to the GL task and to the returned OnceCloseable, so both see a
            // cancellation.
            AtomicBoolean cancelled = new AtomicBoolean(false);
            runOnGlThread.post(new FrameRenderTask(this, cancelled, input, this));

            // This resets appliedRotation on every non-single-frame connection, which changes the
            // rotation math for later single-frame inputs.
            appliedRotation = defaultRotation;
            int srcRot = input.getOrientation();
            int appliedRot = appliedRotation;
            // For example, with orientation 90 and applied 90, a mirrored input gives 0 and a
            // non-mirrored one gives 180.
            int rot2 = input.isMirrored()
                    ? (srcRot - appliedRot + 360) % 360
                    : (srcRot + appliedRot) % 360;
            Matrix4 tempMatrix1 = new Matrix4(3, null);
            Matrix4 tempMatrix2 = new Matrix4(3, null);
            Matrix4 tempMatrix3 = new Matrix4(3, null);
            BooleanHolder isSwapped = new BooleanHolder();
            // Orientations of 90 and 270 mark width and height as swapped; 0 and 180 leave them as
            // they are.
            isSwapped.value = (input.getOrientation() % 180) == 0 ? false : true;

            Triple2 cropTriple = null;
            Iterator itOpt = options.iterator();
            Object option = null;
            // Only the first Crop.Center option is used; the loop stops as soon as it finds one.
            while (itOpt.hasNext()) {
                Object candidate = itOpt.next();
                if (candidate instanceof ImageProcessor.Input.Option.Crop.Center) {
                    option = candidate;
                    break;
                }
            }
            ImageProcessor.Input.Option.Crop.Center crop = (option instanceof ImageProcessor.Input.Option.Crop.Center)
                    ? (ImageProcessor.Input.Option.Crop.Center) option
                    : null;
            if (crop != null) {
                float aspectRatio = crop.aspectRatioNumerator;
                float aspectRatio2 = crop.aspectRatioDenominator;
                // wantedRatio is the target width divided by the target height.
                float wantedRatio = aspectRatio / aspectRatio2;

                int w = input.getWidth();
                int h = input.getHeight();
                float width = (float) w / (float) h;
                // A ratio above 1 means the input is wider than the target, so only the width
                // shrinks (xSpan = ratio). A ratio below 1 means only the height shrinks (ySpan =
                // 1/ratio). The other span stays 1.
                float ratio = width / wantedRatio;

                float xSpan = Math.max(ratio, 1.0F);
                float ySpan = Math.max(1.0F / ratio, 1.0F);

                // For example, a 2000x1000 input with a 1:1 crop gives a ratio of 2.0, xSpan 2 and
                // ySpan 1, so the crop is 1000x1000.
                int newW = (int) (w / xSpan);
                int newH = (int) (h / ySpan);
                // Each side is rounded down to an even number, so 1001 becomes 1000.
                int crW = newW / 2 * 2;
                int crH = newH / 2 * 2;

                Matrix4 centerCropTransform = new Matrix4(3, null);
                // The crop transform gets its own matrix, which travels with the cropped sizes in
                // cropTriple.
                CropTransforms.applyCenterCrop(
                        centerCropTransform,
                        aspectRatio,
                        aspectRatio2,
                        false,
                        w,
                        h,
                        false
                );
                cropTriple = new Triple2(Integer.valueOf(crW), Integer.valueOf(crH), centerCropTransform);
            }

            // Without a crop, the full input width and height are used.
            Integer num = cropTriple != null
                    ? (Integer) cropTriple.first
                    : Integer.valueOf(input.getWidth());
            int cropW = num.intValue();
            int cropH = cropTriple != null
                    ? ((Number) cropTriple.second).intValue()
                    : input.getHeight();

            // Sides are swapped for 90 and 270 orientations, so outputSize describes the rotated
            // frame.
            Pair2 pair = (!isSwapped.value)
                    ? new Pair2(Integer.valueOf(cropW), Integer.valueOf(cropH))
                    : new Pair2(Integer.valueOf(cropH), Integer.valueOf(cropW));
            IntHolder width = new IntHolder();
            width.value = ((Number) pair.first).intValue();
            IntHolder height = new IntHolder();
            height.value = ((Number) pair.second).intValue();
            outputSize = new PixelSize(width.value, height.value);

            // These holders are mutable and go to ProcessingTask. They start with the PREVIEW mode
            // and the computed output size.
            ObjectRef holder1 = new ObjectRef();
            holder1.value = PreviewMode.PREVIEW;
            ObjectRef holder2 = new ObjectRef();
            holder2.value = new PixelSize(width.value, height.value);

            // Per-connection scope holding the rotation and glFinish observers plus the input
            // subscription, so all three are disposed together.
            SessionFactory sessionFactory = new SessionFactory();

            FlowExtensionsKt.subscribeObserver(
                    processingRotationObservable,
                    new IntSetterConsumer(this),
                    sessionFactory
            );
            FlowExtensionsKt.subscribeObserver(
                    glFinishObservable,
                    new FlagUpdater(this),
                    sessionFactory
            );

            // The task receives the rotation, the crop data and the three scratch matrices created
            // above.
            Closeable subscription = input.subscribe(
                    new ProcessingTask(
                            this,
                            rot2,
                            input,
                            holder1,
                            holder2,
                            width,
                            height,
                            isSwapped,
                            cropW,
                            cropH,
                            tempMatrix2,
                            tempMatrix1,
                            cropTriple,
                            tempMatrix3,
                            options
                    )
            );

            ContentSubscriptionCloseable closeable =
                    new ContentSubscriptionCloseable(subscription);
            sessionFactory.add(Disposable.wrap(closeable));
            // Makes this connection's disposables the current scope, which is the one close
            // disposes.
            DisposableHelper.replace(scopeDisposables.current, sessionFactory);
            // The caller's Closeable pairs the cancel flag with the raw subscription.
            return new OnceCloseable(cancelled, subscription);
        }
    }

    @Override
    public Closeable connectOutput(ImageProcessor.Output output) {
        Preconditions2.checkParameterNotNull(output, "output");
        return connectOutputWithOptions(output, java.util.Collections.emptySet());
    }

    @Override
    public Closeable connectOutputWithOptions(ImageProcessor.Output output, Set options) {
        Preconditions2.checkParameterNotNull(output, "output");
        Preconditions2.checkParameterNotNull(options, "options");
        AtomicBoolean cancelled = new AtomicBoolean(false);
        // Outputs are keyed by the (output, options) pair, so the same output with different
        // options counts as a separate connection.
        Pair2 pair = new Pair2(output, options);
        // If the key is already connected, no setup task runs, but a releaser is still returned.
        if (!outputs.containsKey(pair)) {
            // TextureOutput and SurfaceOutput use different setup tasks; any other Output type
            // gets no setup task.
            if (output instanceof ImageProcessor.Output.TextureOutput) {
                runOnGlThread.invoke(
                        new OutputSurfaceRunnable(output, cancelled, options, this, pair));
            } else if (output instanceof ImageProcessor.Output.SurfaceOutput) {
                runOnGlThread.invoke(new ImageOutputTask(output, cancelled, options, this, pair));
            }
        }
        // The releaser shares the cancel flag that connectSurface checks before and after it
        // creates the window surface.
        return new OutputReleaser(cancelled, this, output, pair, options);
    }

    @Override
    public Closeable connectConsumer(Consumer onCapabilitiesRequested) {
        Preconditions2.checkParameterNotNull(onCapabilitiesRequested, "onCapabilitiesRequested");
        ObserverWrapper stream = cameraSession.capabilities.observe()
                .h(CapabilitiesFilter.INSTANCE)
                .Q(CapabilitiesMapper.INSTANCE);

        // The consumer receives each capabilities value, with an empty set supplied alongside the
        // filtered and mapped capabilities stream.
        Disposable value = Observable.x(Observable.O(java.util.Collections.emptySet()), stream)
                .B(capabilities -> onCapabilitiesRequested.accept(capabilities), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        CloseableFactoryCompanion companion = CloseableFactory.COMPANION;
        return new SubscriptionCloseable(value);
    }

    /**
     * Closes the LensCoreImageProcessor, releasing lens core, all outputs and the input texture
     * while the processor's own EGL surface is current.
     */
    @Override
    public void close() throws IOException {
        EglSurfaceHolder holder = eglSurfaceHolder;
        Egl14Wrapper egl14Wrapper = (Egl14Wrapper) holder.eglContext;
        EGLSurface eglSurface = holder.eglSurface;
        // The processor's surface is made current first, so that the texture deletion below
        // targets this context.
        egl14Wrapper.makeCurrent(eglSurface);
        try {
            // The rotation subscription is disposed first, so no rotation update arrives during
            // teardown.
            lifetimeDisposables.dispose();
            cameraSession.release();
            GlRenderer frame = lastFrame;
            if (frame != null) {
                frame.close();
            }
            // Disposes the subscriptions of the most recently connected input.
            DisposableHelper.dispose(scopeDisposables.current);
            ConcurrentHashMap map = outputs;
            Iterable iterable = map.values();
            Preconditions2.checkExpressionNotNull(iterable, "outputs.values");
            Iterator iterator = iterable.iterator();
            // Every connected output is closed, then the map is cleared so no closed output stays
            // reachable.
            while (iterator.hasNext()) {
                ((Closeable) iterator.next()).close();
            }
            map.clear();

            int[] textureId1 = new int[]{textureId};
            gles20Wrapper.getClass();
            new DeleteTexturesCommand(textureId1).execute();

        } finally {
            // teardown
            Egl14Wrapper contextWrapper = (Egl14Wrapper) holder.eglContext;
            // Because this runs in finally, the current context is released and the surface
            // destroyed even if a step above throws.
            EglHelper.releaseCurrent(contextWrapper.display);
            Egl14Wrapper egl14w = (Egl14Wrapper) holder.eglContext;
            EGLSurface currentSurface = holder.eglSurface;
            egl14w.getClass();
            EglHelper.destroySurface(egl14w.display, currentSurface);
        }
    }


    /**
     * Clears a valid output surface to the given ARGB color; an invalid surface is left untouched.
     */
    public final void clearWithColor(VideoSurfaceSource vss, int color) {
        Surface surface = vss.getSurface();
        if (surface.isValid()) {
            vss.release();
            // Each channel is scaled from 0..255 to 0..1, so a channel value of 128 becomes about
            // 0.502 and 255 becomes 1.0.
            float red = Color.red(color) / 255.0f;
            float green = Color.green(color) / 255.0f;
            float blue = Color.blue(color) / 255.0f;
            float alpha = Color.alpha(color) / 255.0f;
            gles20Wrapper.getClass();
            new ClearColorCommand(red, green, blue, alpha).execute();
            new ClearCommand().execute();
            vss.isReady();
        }
    }

    /**
     * Creates a window surface for an output and stores it in self.outputs under key, unless the
     * connection was cancelled or the surface is invalid. releaseSurface is passed to the window
     * surface, and a surface is released here only when none was created.
     */
    public static void connectSurface(
            AtomicBoolean cancelled,
            ImageProcessor.Output output,
            Set options,
            LensCoreImageProcessor self,
            Pair2 key,
            Surface surface,
            boolean releaseSurface
    ) {
        try {
            WindowSurfaceOutput video = null;
            // Checking first skips creating a window surface for a connection that is already
            // cancelled.
            if (cancelled.get()) {
                SharedState.lock.debug("LensCoreImageProcessor",
                        "Connection to [" + output + "] has been cancelled");
            } else {
                SharedState.lock.debug("LensCoreImageProcessor", "Connecting new output: " + output + " with options: " + options);
                try {
                    video = new WindowSurfaceOutput(surface, self.eglContextWrapper, self.gles20Wrapper, releaseSurface);
                    // Checked again because the connection can be closed while the window surface
                    // is being created.
                    if (cancelled.get()) {
                        SharedState.lock.debug("LensCoreImageProcessor",
                                "Connection to [" + output + "] has been closed while creating window surface, releasing it");
                        video.close();
                    } else if (!surface.isValid()) {
                        SharedState.lock.debug("LensCoreImageProcessor",
                                "Connection to [" + output + "] is not possible due to its surface being invalid");
                        video.close();
                    } else {
                        // put returns any previous output for the same key. That output is closed
                        // only after the new one is stored, so the key always maps to a live
                        // output.
                        VideoSurfaceSource old = (VideoSurfaceSource) self.outputs.put(key, video);
                        // Flags that the set of outputs changed.
                        self.outputsChanged.set(true);
                        if (old != null) {
                            old.close();
                        }
                        SharedState.lock.debug("LensCoreImageProcessor", "Connected output: " + output);
                    }
                } catch (IllegalArgumentException e) {
                    // IllegalArgumentException is logged as a warning and EglException as an
                    // error; both leave video null.
                    SharedState.lock.warn("LensCoreImageProcessor",
                            "Could not create connection to [" + output + "" + e.getMessage());
                    video = null;
                } catch (EglException e) {
                    SharedState.lock.error("LensCoreImageProcessor",
                            "Could not create connection to [" + output + "", e);
                    video = null;
                }
            }

            // This runs only when no window surface was created. The paths that create one and
            // then close it leave video non-null and skip this release.
            if (video == null && releaseSurface && surface.isValid()) {
                surface.release();
                SharedState.lock.debug("LensCoreImageProcessor",
                        "Released unused surface: " + surface + " created for output: " + output);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
