/*
 * Decorates an image processor input: geometry, orientation, mirroring and frame reads pass
 * straight to the delegate, while subscribe interposes a FrameAvailableConsumer tied to this
 * wrapper. Through the wrapper's fields that consumer can reach both reporters, the shared
 * warm-state flag and both clocks. frameCloser is a SafeLazy whose initializer is given this
 * wrapper.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import common.Consumer;

public final class ProcessorInputWrapper implements ImageProcessor.Input, Releasable {
    public final ImageProcessor.Input delegate;
    public final DisplaySink reporter;
    public final DisplaySink operationalReporter;
    public final AtomicBoolean warmState;
    public final SafeLazy frameCloser;
    public final Clock wallClock;
    public final Clock systemClock;

    public ProcessorInputWrapper(ImageProcessor.Input input, DisplaySink reporter, DisplaySink operationalReporter,
            AtomicBoolean warmState, Clock wallClock, Clock systemClock) {
        Preconditions2.checkNotNullParameter(input, "delegate");
        Preconditions2.checkNotNullParameter(operationalReporter, "operationalMetricEventReporter");
        Preconditions2.checkNotNullParameter(warmState, "warmState");
        Preconditions2.checkNotNullParameter(wallClock, "wallClock");
        Preconditions2.checkNotNullParameter(systemClock, "systemClock");
        this.delegate = input;
        this.reporter = reporter;
        this.operationalReporter = operationalReporter;
        // warmState is kept by reference, so its flag is shared with whoever else holds the same
        // AtomicBoolean.
        this.warmState = warmState;
        this.wallClock = wallClock;
        this.systemClock = systemClock;
        // Created last so that every other field is already assigned when the initializer is
        // handed this wrapper.
        this.frameCloser = new SafeLazy(new ProcessorInputInitializer(this));
    }

    @Override
    public final ResolvedSource getSource() {
        // The source comes from InputUtils.resolveSource on the delegate, not from a plain
        // getSource call.
        return InputUtils.resolveSource(this.delegate);
    }

    @Override
    public final int getOrientation() {
        return this.delegate.getOrientation();
    }

    @Override
    public final void setOrientation(int orientation) {
        this.delegate.setOrientation(orientation);
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final boolean isMirrored() {
        return this.delegate.isMirrored();
    }

    @Override
    public final ImageProcessor.Input.Frame readFrame() {
        return this.delegate.readFrame();
    }

    @Override
    public final Closeable subscribe(Consumer consumer) {
        // Frame callbacks go through a FrameAvailableConsumer bound to this wrapper, and the
        // delegate's Closeable is wrapped in CloseableWrapper before being returned.
        return new CloseableWrapper(this.delegate.subscribe(new FrameAvailableConsumer(consumer, this)));
    }
}
