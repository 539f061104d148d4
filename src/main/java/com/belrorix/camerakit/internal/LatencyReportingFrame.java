/*
 * Wraps an image frame to measure the time from wrapping until release. Accessors pass straight to
 * the wrapped frame. d records the latency, reports a first-frame timer metric once per processor
 * and, when an event reporter exists, a per-frame profiling event, then releases the wrapped
 * frame.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;
import com.belrorix.camerakit.extension.profiling.Profiler;

import java.util.concurrent.TimeUnit;

public final class LatencyReportingFrame implements ImageProcessor.Input.Frame {
    public final ImageProcessor.Input.Frame wrappedFrame;
    public final MetricsImageInput processor;
    public final long startTimeMillis;

    public LatencyReportingFrame(MetricsImageInput metricsImageInput, ImageProcessor.Input.Frame frame) {
        Preconditions2.checkNotNull(frame, "frame");
        this.processor = metricsImageInput;
        this.wrappedFrame = frame;
        // Taken from the processor's wall clock at wrap time, so the latency covers everything
        // between construction and d.
        this.startTimeMillis = metricsImageInput.wallClock.now(TimeUnit.MILLISECONDS);
    }

    @Override // com.belrorix.camerakit.ImageProcessor.Input.Frame
    public final long a() {
        return this.wrappedFrame.a();
    }

    @Override // com.belrorix.camerakit.ImageProcessor.Input.Frame
    public final float[] b() {
        return this.wrappedFrame.b();
    }

    @Override // com.belrorix.camerakit.ImageProcessor.Input.Frame
    public final float c() {
        return this.wrappedFrame.c();
    }

    @Override // com.belrorix.camerakit.ImageProcessor.Input.Frame
    public final void d() {
        try {
            // Example: a frame wrapped at 1000 ms and released at 1040 ms has a latency of 40.
            long latency = MetricsImageInput.getWallClock(this.processor).now(TimeUnit.MILLISECONDS) - this.startTimeMillis;
            // Only the first released frame per processor logs and emits first_frame_latency;
            // markFrameReleased makes later frames skip this block.
            if (!MetricsImageInput.isFrameReleased(this.processor)) {
                MetricsImageInput.markFrameReleased(this.processor);
                SharedState.lock.log("MetricReportingImageProcessor", "First frame processing latency: " + latency + "ms");
                DisplaySink reporter = MetricsImageInput.getOperationalMetricEventReporter(this.processor);
                Clock systemClock = MetricsImageInput.getSystemClock(this.processor);
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // The metric's timestamp comes from the system clock, while the latency was
                // measured with the wall clock.
                TimerMetric metric = new TimerMetric("first_frame_latency", systemClock.now(timeUnit), latency);
                String str = "start_type";
                // getAndSet returns the old flag and sets it to true, so the first report is
                // tagged cold and every report after it warm.
                String str2 = MetricsImageInput.getWarmState(this.processor).getAndSet(true) ? "warm" : "cold";
                metric.addTag(str, str2);
                reporter.accept(metric);
            }
            DisplaySink eventReporter = MetricsImageInput.getEventReporter(this.processor);
            if (eventReporter != null) {
                Clock clock = MetricsImageInput.getSystemClock(this.processor);
                TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                eventReporter.accept(new Profiler.Event.ImageFrameProcessed.WithInputFrame(this.wrappedFrame, latency, clock.now(timeUnit2)));
            }
        } finally {
            // Runs even when reporting throws, so the wrapped frame is always released.
            this.wrappedFrame.d();
        }
    }

    @Override // com.belrorix.camerakit.ImageProcessor.Input.Frame
    public final float e() {
        return this.wrappedFrame.e();
    }
}
