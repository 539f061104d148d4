/*
 * Connects consumers, inputs and outputs to one shared event stream. Each connect call transforms
 * that stream with a mapper built for that connection, subscribes, and returns a Closeable that
 * ends the subscription. The input and output paths wrap their subscription in a close guard and
 * add it to the shared SessionFactory; the consumer path hands that context to subscribeTracked
 * instead. The overloads without options forward an empty set.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.io.Closeable;
import java.util.Set;

import common.Consumer;

public abstract class BaseImageProcessor implements ImageProcessor {
    /**
     * Source stream that every connection is built from; the constructor rejects null here but
     * does not check threadContext.
     */
    public final EventStream imageProcessor;
    public final SessionFactory threadContext;

    public BaseImageProcessor(EventStream pipeline, SessionFactory threadContext) {
        Preconditions2.checkParameterNotNull(pipeline, "imageProcessor");
        this.imageProcessor = pipeline;
        this.threadContext = threadContext;
    }

    @Override
    public final Closeable connectConsumer(Consumer consumer) {
        Preconditions2.checkParameterNotNull(consumer, "onCapabilitiesRequested");
        ConsumerProcessorMapper mapper = new ConsumerProcessorMapper(consumer);
        // The downstream callback discards each value, so any effect comes from the mapper inside
        // the transform.
        ConsumerObserver observer = this.imageProcessor.transform(mapper).subscribeTracked(StreamCallbacks.ignoreValue, this.threadContext);
        return new SubscriptionCloseable(observer);
    }

    @Override
    public final Closeable connectInput(ImageProcessor.Input input) {
        Preconditions2.checkParameterNotNull(input, "input");
        return connectInputWithOptions(input, java.util.Collections.emptySet());
    }

    @Override
    public final Closeable connectInputWithOptions(ImageProcessor.Input input, Set options) {
        Preconditions2.checkParameterNotNull(input, "input");
        Preconditions2.checkParameterNotNull(options, "options");
        ProcessorFunction processorFunction = new ProcessorFunction(input, options);
        LambdaDisposableObserver consume = (LambdaDisposableObserver) this.imageProcessor.transform(processorFunction).subscribe(StreamCallbacks.ignoreValue, StreamCallbacks.defaultErrorHandler, StreamCallbacks.noOpAction);
        // Labels the guard with the entry point and with the method expected to release the
        // connection.
        ResourceCloseGuard guard = new ResourceCloseGuard("ImageProcessor#connectInput", "close", false);
        GuardedSubscription guarded = new GuardedSubscription(consume, guard);
        // Adds the guarded subscription to the shared context, as the consumer path does through
        // subscribeTracked.
        this.threadContext.add(guarded);
        return new SubscriptionCloseable(guarded);
    }

    @Override
    public final Closeable connectOutput(ImageProcessor.Output output) {
        Preconditions2.checkParameterNotNull(output, "output");
        return connectOutputWithOptions(output, java.util.Collections.emptySet());
    }

    @Override
    public final Closeable connectOutputWithOptions(ImageProcessor.Output output, Set options) {
        Preconditions2.checkParameterNotNull(output, "output");
        Preconditions2.checkParameterNotNull(options, "options");
        ProcessorOutputMapper mapper = new ProcessorOutputMapper(output, options);
        LambdaDisposableObserver consume = (LambdaDisposableObserver) this.imageProcessor.transform(mapper).subscribe(StreamCallbacks.ignoreValue, StreamCallbacks.defaultErrorHandler, StreamCallbacks.noOpAction);
        // Same guarded, registered subscription as connectInputWithOptions, with the output mapper
        // in place of the input function.
        ResourceCloseGuard guard = new ResourceCloseGuard("ImageProcessor#connectOutput", "close", false);
        GuardedSubscription guarded = new GuardedSubscription(consume, guard);
        this.threadContext.add(guarded);
        return new SubscriptionCloseable(guarded);
    }
}
