/*
 * Decorates an image-processor input so that frames carry metric state. Size, orientation and
 * mirroring calls go straight to the delegate. readFrame wraps each frame in a
 * LatencyReportingFrame, and subscribe routes frames through a FrameRelayConsumer; both helpers
 * receive this input. The static accessors and markFrameReleased expose the reporters, the two
 * clocks, the shared warm-state flag and the release flag to code that holds an instance, so this
 * object is the state those helpers share.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import common.Consumer;

/**
 * Wraps an {@link ImageProcessor.Input} (the "delegate") so that frames read or
 * subscribed to through it can report metrics via the given reporters.
 */
public final class MetricsImageInput implements ImageProcessor.Input, InputSourceHolder {
    public final ImageProcessor.Input delegate;
    public final MetricEventReporter eventReporter;
    public final MetricEventReporter operationalMetricEventReporter;
    public final AtomicBoolean warmState;
    public final Clock wallClock;
    public final Clock systemClock;

    /**
     * Starts false; the only write in this class is markFrameReleased, which sets it to true, and
     * nothing sets it back.
     */
    public boolean frameReleased;

    @Override
    public final boolean isMirrored() {
        return delegate.isMirrored();
    }

    @Override
    public final ImageProcessor.Input.Frame readFrame() {
        // Each call reads a new frame from the delegate and returns a fresh wrapper holding this
        // input, so the wrapper reaches the reporters and clocks through it.
        return new LatencyReportingFrame(this, delegate.readFrame());
    }

    @Override
    public final InputSource getSource() {
        // The source is resolved from the delegate rather than from this wrapper, so callers see
        // the underlying input's source.
        return InputUtils.resolveSource(delegate);
    }

    public MetricsImageInput(
            ImageProcessor.Input delegate,
            MetricEventReporter eventReporter,
            MetricEventReporter operationalReporter,
            AtomicBoolean warmState,
            Clock wallClock,
            Clock systemClock) {
        // eventReporter is stored without a check and may be null, while every other argument is
        // passed to Preconditions2 first.
        Preconditions2.checkNotNullParameter(delegate, "delegate");
        Preconditions2.checkNotNullParameter(operationalReporter, "operationalMetricEventReporter");
        Preconditions2.checkNotNullParameter(warmState, "warmState");
        Preconditions2.checkNotNullParameter(wallClock, "wallClock");
        Preconditions2.checkNotNullParameter(systemClock, "systemClock");

        this.delegate = delegate;
        this.eventReporter = eventReporter;
        this.operationalMetricEventReporter = operationalReporter;
        this.warmState = warmState;
        this.wallClock = wallClock;
        this.systemClock = systemClock;
    }

    /**
     * Static accessors over the fields take the input as an argument. Of these, markFrameReleased
     * is the only one that writes, and it writes only frameReleased.
     */
    public static final boolean isFrameReleased(MetricsImageInput input) {
        return input.frameReleased;
    }

    public static final MetricEventReporter getOperationalMetricEventReporter(MetricsImageInput input) {
        return input.operationalMetricEventReporter;
    }

    public static final MetricEventReporter getEventReporter(MetricsImageInput input) {
        return input.eventReporter;
    }

    public static final Clock getSystemClock(MetricsImageInput input) {
        return input.systemClock;
    }

    public static final Clock getWallClock(MetricsImageInput input) {
        return input.wallClock;
    }

    public static final AtomicBoolean getWarmState(MetricsImageInput input) {
        return input.warmState;
    }

    public static final void markFrameReleased(MetricsImageInput input) {
        input.frameReleased = true;
    }

    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public int getOrientation() {
        return delegate.getOrientation();
    }

    @Override
    public void setOrientation(int value) {
        delegate.setOrientation(value);
    }

    /**
     * Subscribes the given consumer to the delegate through a relay bound to this input.
     */
    @Override
    public Closeable subscribe(Consumer callback) {
        FrameRelayConsumer relayConsumer = new FrameRelayConsumer(callback, this);
        Closeable a = delegate.subscribe(relayConsumer);
        // Callers never get the delegate's handle directly; it is returned wrapped in a
        // DelegatingCloseable.
        return new DelegatingCloseable(a);
    }
}
