/*
 * Turns a frame stream into sink attachments: attachSink shares the stream and switch-maps each
 * emission through the given factory. It feeds the results to the consumer and returns a Closeable
 * over the subscription. The processor also exposes itself as an observable and attaches itself to
 * the image processor source.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.FrameSinkProvider;

import java.io.Closeable;

import common.Consumer;
import imaging.ImageProcessorSource;

public final class LensInputProcessor implements FrameSinkProvider, ObservableProvider {
    public final ImageProcessorSource source;
    public final Observable stream;
    public final Consumer consumer;

    public LensInputProcessor(ImageProcessorSource source, Observable stream, Consumer consumer) {
        this.source = source;
        this.stream = stream;
        this.consumer = consumer;
    }

    @Override
    public final Closeable attachSink(FrameSinkProvider.FrameSinkFactory input) {
        Preconditions2.checkNotNullParameter(input, "input");
        // switchMap drops the previous inner stream whenever the shared stream emits, so only the
        // latest mapped input keeps reaching the consumer.
        Observable observable = stream.share().switchMap(new SinkInputMapper(input));
        Disposable subscription = observable.subscribe(value -> consumer.accept(value), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
        return new SubscriptionCloseable(subscription);
    }

    @Override
    public final Observable getObservable() {
        return CompletableHelper.toObservable(this);
    }

    @Override
    public final Disposable getSubscriber() {
        return StreamExtensionsKt.toSink(source.attach(this));
    }
}
