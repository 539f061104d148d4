/*
 * Output target backed by a Surface, carrying its purpose and rotation. Each getPresenter call
 * takes a TimedPresenter from a shared pool or creates one, then stamps it with the current
 * System.nanoTime. equals and hashCode cover surface, purpose, rotation and timestamp source, but
 * toString shows only surface and purpose.
 */
package com.belrorix.camerakit.internal;

import android.view.Surface;

import com.belrorix.camerakit.ImageProcessor;

public final class SurfaceOutput extends ImageProcessor.Output.BackedBySurface {
    public final Surface surface3;
    public final ImageProcessor.Output.Purpose purpose3;
    public final int rotation;
    public final NanoTimeSupplier timestampSource;

    public SurfaceOutput(Surface surface, ImageProcessor.Output.Purpose purpose, int rotation) {
        // The timestamp source is always NanoTimeSupplier.INSTANCE; callers cannot pass one in.
        NanoTimeSupplier someTimestampSource = NanoTimeSupplier.INSTANCE;
        Preconditions2.checkNotNullParameter(surface, "surface");
        Preconditions2.checkNotNullParameter(purpose, "purpose");
        super(surface, purpose);
        this.surface3 = surface;
        this.purpose3 = purpose;
        this.rotation = rotation;
        this.timestampSource = someTimestampSource;
    }

    @Override
    public final int getOrientation() {
        return rotation;
    }

    @Override
    public final ImageProcessor.Output.Presenter getPresenter() {
        TimedPresenter obj = (TimedPresenter) PresenterPools.POOL.acquire();
        // When the pool yields null, a new presenter is created; otherwise a pooled one is reused.
        if (obj == null) {
            obj = new TimedPresenter();
        }
        // The stamp comes straight from System.nanoTime when the presenter is handed out, not from
        // timestampSource.
        obj.timestampNanos = Long.valueOf(System.nanoTime()).longValue();
        return obj;
    }

    @Override
    public final ImageProcessor.Output.Purpose getPurpose() {
        return this.purpose3;
    }

    @Override
    public final Surface getSurface() {
        return this.surface3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurfaceOutput)) {
            return false;
        }
        SurfaceOutput surfaceOutput = (SurfaceOutput) other;
        return Preconditions2.areEqual(this.surface3, surfaceOutput.surface3)
                && this.purpose3 == surfaceOutput.purpose3
                && this.rotation == surfaceOutput.rotation
                && Preconditions2.areEqual(this.timestampSource, surfaceOutput.timestampSource);
    }

    @Override
    public final int hashCode() {
        // Surface and purpose are folded in with the usual 31 multiplier, then rotation is mixed
        // in through HashCodes.combine and the timestamp source hash is added.
        int result = this.surface3.hashCode() * 31;
        result = (this.purpose3.hashCode() + result) * 31;
        return this.timestampSource.hashCode()
                + HashCodes.combine(this.rotation, result);
    }

    @Override
    public final String toString() {
        // Rotation and timestamp source are left out, so two unequal outputs can print the same
        // text.
        return "Output.BackedBySurface(surface=" + this.surface3 + ", purpose=" + this.purpose3 + ")";
    }
}
