/*
 * Feeds ArCore camera frames to the image processor as a pausable input that reports a fixed
 * texture size, the sensor orientation and mirroring. One subscriber registers through subscribe,
 * which fetches a Handler and posts frameUpdateRunnable; resume, readFrame and subscribe post it
 * again, and pause removes it. readFrame polls the wrapper under frameLock until a newer timestamp
 * arrives or frameUpdateInterval passes. It then fills a pooled frame with field of view,
 * timestamp and the view matrix. The view matrix, orientation and tracking source are built lazily
 * on first use, and close pauses and passes release work to releaseExecutor.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;
import android.os.Handler;

import com.dalmenix.sdk.ArCoreWrapper;
import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import common.Consumer;

public final class ArCoreFrameInput implements ImageProcessor.Input.ResumableInput, Releasable {

    public final Context context;
    public final boolean mirrored;
    public final Clock clock;
    public final long frameUpdateInterval;
    public final TimeUnit frameUpdateTimeUnit;
    public final Supplier frameAvailableHandlerProvider;
    public final Executor releaseExecutor;
    public final ArCoreWrapper arCoreWrapper;
    public final SafeLazy viewMatrix;
    public final int cameraOrientation;
    public final int width;
    public final int height;
    public final SafeLazy orientation;

    public final ReentrantLock frameLock = new ReentrantLock();
    /**
     * Holds the one active onFrameAvailable consumer, or null; subscribe claims it with
     * compareAndSet from null.
     */
    public final AtomicReference subscriber = new AtomicReference<>();
    public final FrameUpdateRunnable frameUpdateRunnable = new FrameUpdateRunnable(this);

    /**
     * Null until the first subscribe; resume, pause and readFrame skip posting while it is null,
     * and each subscribe replaces it.
     */
    public Handler handler;

    /**
     * Volatile because readFrame's loop rereads it on each pass; clearing it through pause makes
     * readFrame return its current frame.
     */
    public volatile boolean resumed;
    /**
     * Timestamp of the newest ArCore frame accepted by readFrame; close resets it to 0 so the
     * first frame after that counts as new.
     */
    public long lastTimestamp;

    public final SafeLazy trackingLazy;

    @Override
    public TrackingSource getTracking() {
        return (TrackingSource) trackingLazy.getValue();
    }

    /**
     * Uses a 500 ms poll window, the main-looper handler factory and a new single-thread release
     * executor. Example: featureSet 0x81 has bit 0x80 set, so the session provider gets a null
     * cache directory; 0x01 passes cacheDir through.
     */
    public ArCoreFrameInput(Context context,
                            File cacheDir,
                            int featureSet,
                            boolean mirrored) {
        // Bit 0x80 of the mask selects the default (no) cache directory
        this(context, mirrored, Clock2.INSTANCE, 500, TimeUnit.MILLISECONDS, MainLooperHandlerFactory.INSTANCE,
                Executors.newSingleThreadExecutor(),
                new ArCoreSessionProvider((featureSet & 0x80) != 0 ? null : cacheDir, context, mirrored));
    }

    public ArCoreFrameInput(Context context,
                            boolean mirrored,
                            Clock clock,
                            long frameUpdateInterval,
                            TimeUnit frameUpdateTimeUnit,
                            Supplier frameAvailableHandlerProvider,
                            Executor releaseExecutor,
                            Supplier arCoreWrapperFactory) {
        this.context = context;
        this.mirrored = mirrored;
        this.clock = clock;
        this.frameUpdateInterval = frameUpdateInterval;
        this.frameUpdateTimeUnit = frameUpdateTimeUnit;
        this.frameAvailableHandlerProvider = frameAvailableHandlerProvider;
        this.releaseExecutor = releaseExecutor;
        // The wrapper is created here and its camera config is read at once, so width, height and
        // sensor orientation stay fixed for the life of this object.
        this.arCoreWrapper = (ArCoreWrapper) arCoreWrapperFactory.get();
        ArCoreWrapper.CameraConfig cameraConfig = arCoreWrapper.getCameraConfig();
        this.viewMatrix = new SafeLazy(new ViewMatrixInitializer(this));
        String cameraId = cameraConfig.getCameraId();
        // noinspection ConstantConditions
        Preconditions2.checkNotNullExpressionValue(cameraId, "cameraConfig.cameraId");
        this.cameraOrientation = CameraUtils.getSensorOrientation(context, cameraId);
        this.width = cameraConfig.getTextureWidth();
        this.height = cameraConfig.getTextureHeight();
        this.orientation = new SafeLazy(new OrientationInitializer(this));
        this.trackingLazy = new SafeLazy(new TrackingSourceInitializer(this));
    }

    /**
     * Passes the argument straight to ArCoreWrapper.setTextureId.
     */
    @Override
    public void setOrientation(int textureId) {
        arCoreWrapper.setTextureId(textureId);
    }

    /**
     * The first call runs OrientationInitializer through SafeLazy; later calls reuse that value.
     */
    @Override
    public int getOrientation() {
        Number value = (Number) orientation.getValue();
        return value.intValue();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void resume() {
        // Repeated calls do nothing; the session resumes before the flag is set, then the update
        // runnable is posted if a handler exists.
        if (!resumed) {
            arCoreWrapper.resume();
            resumed = true;
            if (handler != null) {
                handler.post(frameUpdateRunnable);
            }
        }
    }

    @Override
    public void pause() {
        if (resumed) {
            if (handler != null) {
                // Pending posts of the update runnable are dropped before the flag clears and the
                // session pauses.
                handler.removeCallbacks(frameUpdateRunnable);
            }
            resumed = false;
            arCoreWrapper.pause();
        }
    }

    @Override
    public boolean isMirrored() {
        return mirrored;
    }

    @Override
    public Closeable subscribe(Consumer onFrameAvailable) {
        boolean subscribed;
        AtomicReference activeSubscriber = this.subscriber;
        // Ends on a successful claim or when another subscriber is present; it loops again only if
        // compareAndSet failed but the slot was back to null when read.
        while (true) {
            if (activeSubscriber.compareAndSet(null, onFrameAvailable)) {
                subscribed = true;
                break;
            }

            if (activeSubscriber.get() != null) {
                subscribed = false;
                break;
            }
        }

        if (!subscribed) {
            throw new IllegalStateException("This input does not support multiple concurrent onFrameAvailable subscribers");
        } else {
            handler = (Handler) frameAvailableHandlerProvider.get();
            handler.post(frameUpdateRunnable);
            return new FrameAvailableUnregister(this, onFrameAvailable);
        }
    }

    @Override
    public ImageProcessor.Input.Frame readFrame() {
        // Reuses a pooled FrameResult when one is available.
        FrameResult frame = (FrameResult) FramePool.INSTANCE.acquire();
        if (frame == null) {
            frame = new FrameResult();
        }
        long start = clock.now(frameUpdateTimeUnit);
        // Example: with a 500 ms window and no newer frame in that time, the branch below returns
        // the frame without writing to it. If resumed is already false the loop is skipped.
        while (resumed) {
            long current = clock.now(frameUpdateTimeUnit);
            long elapsed = current - start;
            if (elapsed >= frameUpdateInterval) {
                if (handler != null) {
                    handler.post(frameUpdateRunnable);
                }
                return frame;
            }
            com.dalmenix.sdk.ArCoreWrapper.Frame arCoreFrame;
            ReentrantLock releaseLock = frameLock;
            // Only updateFrame runs under frameLock; the timestamp check and field-of-view math
            // run after the lock is released.
            releaseLock.lock();
            try {
                arCoreFrame = arCoreWrapper.updateFrame();
            } finally {
                releaseLock.unlock();
            }

            // noinspection ConstantConditions
            Preconditions2.checkNotNullExpressionValue(arCoreFrame, "releaseLock.withLock {\n \u2026dateFrame()\n            }");
            // Frames with an equal or older timestamp are skipped and the loop polls again.
            if (arCoreFrame.getTimestamp() > lastTimestamp) {
                this.lastTimestamp = arCoreFrame.getTimestamp();
                float[] focalLengths = arCoreFrame.getCameraFocalLength();
                // Field of view is 2·atan(size / (2·focal length)); e.g. width 640 with focal
                // length 320 gives 2·atan(1) = π/2, stored below as 90 degrees.
                float hfov = (float) Math.atan2((float) this.width, 2.0F * focalLengths[0]) * 2.0F;
                float vfov = (float) Math.atan2((float) this.height, 2.0F * focalLengths[1]) * 2.0F;

                FrameResult resultFrame = frame;
                try {
                    resultFrame.horizontalFov = (float) Math.toDegrees(hfov);
                    resultFrame.verticalFov = (float) Math.toDegrees(vfov);
                    resultFrame.timestamp = arCoreFrame.getTimestamp();
                    float[] viewMatrix = (float[]) this.viewMatrix.getValue();
                    // Copies into the frame's own array, which must be at least as long as the
                    // lazily built view matrix.
                    System.arraycopy(viewMatrix, 0, resultFrame.viewMatrix, 0, viewMatrix.length);
                    return resultFrame;
                } finally {
                    if (handler != null) {
                        handler.post(frameUpdateRunnable);
                    }
                }
            }
        }

        // Reached only after resumed turns false; the frame goes back as is, with no new post.
        return frame;
    }

    @Override
    public void close() {
        // The timestamp reset comes first, then a pause if needed; release runs on
        // releaseExecutor, so close may return before it finishes.
        this.lastTimestamp = 0;
        if (this.resumed) {
            pause();
        }
        releaseExecutor.execute(new SemaphoreReleaseTask(this));
    }

}
