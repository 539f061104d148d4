/*
 * Exposes an Android SurfaceTexture as an image processor surface input, with fixed size, rotation
 * and mirroring, plus field-of-view values computed on each read. A consumer subscribes once to
 * install the frame-available listener; after that, readFrame latches the newest image into the
 * texture and fills a pooled frame with its transform, field of view and timestamp. The subscribed
 * flag, shared by subscribe and readFrame, gates those texture updates. equals and hashCode cover
 * every constructor value but not the subscription state.
 */
package com.belrorix.camerakit.internal;

import android.graphics.SurfaceTexture;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import common.Consumer;

public final class SurfaceTextureInput2 extends ImageProcessor.Input.SurfaceInput {
    public final SurfaceTexture surfaceTexture;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final boolean facingFront;
    public final Callable<Float> horizontalFieldOfView;
    public final Callable<Float> verticalFieldOfView;
    /**
     * Set by the first subscribe; until then readFrame skips texture updates.
     */
    public final AtomicBoolean subscribed;

    public SurfaceTextureInput2(SurfaceTexture surfaceTexture, int width, int height, int rotationDegrees, boolean facingFront, Callable<Float> horizontalFieldOfView, Callable<Float> verticalFieldOfView) {
        super(surfaceTexture);
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.facingFront = facingFront;
        this.horizontalFieldOfView = horizontalFieldOfView;
        this.verticalFieldOfView = verticalFieldOfView;
        this.subscribed = new AtomicBoolean(false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurfaceTextureInput2)) {
            return false;
        }
        SurfaceTextureInput2 o = (SurfaceTextureInput2) other;
        // subscribed is left out, so an input equals a copy of itself whether or not either has
        // subscribed; the field-of-view callables go through Preconditions2.equal.
        return Preconditions2.equal(this.surfaceTexture, o.surfaceTexture) && this.width == o.width && this.height == o.height && this.rotationDegrees == o.rotationDegrees && this.facingFront == o.facingFront && Preconditions2.equal(this.horizontalFieldOfView, o.horizontalFieldOfView) && Preconditions2.equal(this.verticalFieldOfView, o.verticalFieldOfView);
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getOrientation() {
        return this.rotationDegrees;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in the same order equals compares them, passing each int through
        // HashCodes.combine; the facing flag adds 1 for front and 0 otherwise before the next
        // multiply.
        int hash = this.surfaceTexture.hashCode() * 31;
        int withWidth = HashCodes.combine(this.width, hash);
        int withHeight = HashCodes.combine(this.height, withWidth);
        int withRotation = HashCodes.combine(this.rotationDegrees, withHeight);
        int facing = this.facingFront ? 1 : 0;
        int withFacing = (withRotation + facing) * 31;
        int withHorizontal = (this.horizontalFieldOfView.hashCode() + withFacing) * 31;
        return this.verticalFieldOfView.hashCode() + withHorizontal;
    }

    @Override
    public final void setOrientation(int orientation) {
        // A released texture fails at once with a Graphics failure; a runtime error from the
        // attach call itself is wrapped in the same failure type with its cause kept.
        if (!this.surfaceTexture.isReleased()) {
            try {
                this.surfaceTexture.attachToGLContext(orientation);
            } catch (RuntimeException e) {
                throw new ImageProcessor.Failure.Graphics("Failure while calling attachToGLContext, is SurfaceTexture released?", e);
            }
        } else {
            throw new ImageProcessor.Failure.Graphics("Cannot perform attachToGLContext, was SurfaceTexture released prematurely?", null);
        }
    }

    @Override
    public final Closeable subscribe(Consumer consumer) {
        // compareAndSet lets exactly one caller install the listener; any later call, concurrent
        // or not, gets IllegalStateException. Each successful call gets a new closer that refers
        // to this input.
        if (this.subscribed.compareAndSet(false, true)) {
            this.surfaceTexture.setOnFrameAvailableListener(new SurfaceFrameListener(consumer, this));
            return new SurfaceTextureCloser(this);
        }
        throw new IllegalStateException("This input does not support multiple concurrent onFrameAvailable subscribers");
    }

    @Override
    public final boolean isMirrored() {
        return this.facingFront;
    }

    @Override
    public final ImageProcessor.Input.Frame readFrame() {
        try {
            // Reuses a pooled frame when one is available and allocates only when the pool returns
            // null.
            MutableFrame mutableFrame = (MutableFrame) FramePool.pool.acquire();
            if (mutableFrame == null) {
                mutableFrame = new MutableFrame();
            }
            // Before subscription, or after release, the frame keeps whatever matrix it held from
            // earlier use.
            if (this.subscribed.get() && !this.surfaceTexture.isReleased()) {
                try {
                    this.surfaceTexture.updateTexImage();
                    this.surfaceTexture.getTransformMatrix(mutableFrame.transformMatrix);
                } catch (RuntimeException e) {
                    // Update failures are logged, not thrown, so the caller still gets a frame
                    // with field of view and timestamp filled.
                    SharedState.lock.log("AndroidSurfaceTextureInput", "Failure while updating Frame from SurfaceTexture", e);
                }
            }
            // Both callables run on every read, so values that change are picked up frame by
            // frame.
            mutableFrame.horizontalFieldOfView = ((Number) this.horizontalFieldOfView.call()).floatValue();
            mutableFrame.verticalFieldOfView = ((Number) this.verticalFieldOfView.call()).floatValue();
            // Read even when no update happened here, so it is the timestamp of the last image
            // latched into the texture.
            mutableFrame.timestamp = this.surfaceTexture.getTimestamp();
            return mutableFrame;
        } catch (Throwable undeclared) {
            // Callable.call declares Exception, so any failure, checked or not, is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        return "Input.BackedBySurfaceTexture(surfaceTexture=" + this.surfaceTexture + ",width=" + this.width + ", height=" + this.height + ", rotationDegrees=" + this.rotationDegrees + ", facingFront=" + this.facingFront + ", horizontalFieldOfView=" + this.horizontalFieldOfView + ",verticalFieldOfView=" + this.verticalFieldOfView + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
