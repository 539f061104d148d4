/*
 * Adjustments.EffectRenderer that forwards connection and adjustment calls to an
 * AdjustmentCompositeController after checking required arguments for null. Input and output
 * connections without options go to the options-taking controller methods with an empty set, so
 * the controller has one entry point per direction. Adjustment callbacks are not passed straight
 * through: the controller receives wrapper consumers that also hold the adjustment and this
 * delegate, and each requested adjustment is first emitted on a PublishSubject.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;
import com.belrorix.camerakit.support.widget.AdjustmentConsumer2;

import java.io.Closeable;
import java.util.Set;

import adjustments.Adjustments;
import common.Consumer;

public final class ImageProcessorDelegate implements Adjustments.EffectRenderer {
    public final AdjustmentCompositeController processor;
    public final Observable stream;
    public final DisplaySink sessionFactory;
    public final LensesDependencies hint;
    public final SessionFactory notifier;
    /**
     * Each requestAdjustment emits its adjustment here before the controller is asked, so
     * subscribers see requests in call order.
     */
    public final PublishSubject subscriptions;

    public ImageProcessorDelegate(AdjustmentCompositeController processor, Observable stream, DisplaySink sessionFactory, LensesDependencies hint, SessionFactory notifier) {
        this.processor = processor;
        this.stream = stream;
        this.sessionFactory = sessionFactory;
        this.hint = hint;
        this.notifier = notifier;
        this.subscriptions = new PublishSubject();
    }

    @Override
    public final Closeable connectConsumer(Consumer onCapabilitiesRequested) {
        Preconditions2.checkNotNullParameter(onCapabilitiesRequested, "onCapabilitiesRequested");
        return this.processor.connectConsumer(onCapabilitiesRequested);
    }

    @Override
    public final Closeable connectOutput(ImageProcessor.Output output) {
        Preconditions2.checkNotNullParameter(output, "output");
        // The variant without options passes java.util.Collections.emptySet(), so both output paths reach the
        // same processor method.
        return this.processor.connectOutputWithOptions(output, java.util.Collections.emptySet());
    }

    @Override
    public final Closeable connectInputWithOptions(ImageProcessor.Input input, Set options) {
        Preconditions2.checkNotNullParameter(input, "input");
        Preconditions2.checkNotNullParameter(options, "options");
        return this.processor.connectInputWithOptions(input, options);
    }

    @Override
    public final Closeable connectInput(ImageProcessor.Input input) {
        Preconditions2.checkNotNullParameter(input, "input");
        // Same as the input path with options, using java.util.Collections.emptySet().
        return this.processor.connectInputWithOptions(input, java.util.Collections.emptySet());
    }

    @Override
    public final Closeable connectOutputWithOptions(ImageProcessor.Output output, Set options) {
        Preconditions2.checkNotNullParameter(output, "output");
        Preconditions2.checkNotNullParameter(options, "options");
        return this.processor.connectOutputWithOptions(output, options);
    }

    @Override
    public final void applyAdjustment(Adjustments.Adjustment adjustment, Consumer callback) {
        Preconditions2.checkNotNullParameter(adjustment, "adjustment");
        Preconditions2.checkNotNullParameter(callback, "callback");
        // The controller gets a wrapper holding the caller's callback, the adjustment and this
        // delegate instead of the bare callback.
        AdjustmentConsumer consumer = new AdjustmentConsumer(callback, adjustment, this);
        this.processor.applyAdjustment(adjustment, consumer);
    }

    @Override
    public final void queryAvailability(Adjustments.Adjustment adjustment, AdjustmentConsumer2 availabilityConsumer) {
        Preconditions2.checkNotNullParameter(adjustment, "adjustment");
        // Unlike the other methods, the availability consumer is passed to the controller
        // unchecked and unwrapped.
        this.processor.queryAvailability(adjustment, availabilityConsumer);
    }

    @Override
    public final void requestAdjustment(Adjustments.Adjustment adjustment, Consumer callback) {
        Preconditions2.checkNotNullParameter(adjustment, "adjustment");
        Preconditions2.checkNotNullParameter(callback, "callback");
        // Emitting first means subscribers are notified even if the controller call below throws.
        this.subscriptions.onNext(adjustment);
        // Note the argument order differs from AdjustmentConsumer: callback, this delegate, then
        // adjustment.
        RequestedAdjustmentConsumer consumer = new RequestedAdjustmentConsumer(callback, this, adjustment);
        this.processor.requestAdjustment(adjustment, consumer);
    }
}
