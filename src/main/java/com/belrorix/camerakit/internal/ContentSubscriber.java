/*
 * Adapts a dispatcher into an event stream. Each subscriber gets its own FlatMapSubscriber that
 * applies the handler, and the observer receives it through onSubscribe before dispatch starts.
 */
package com.belrorix.camerakit.internal;

public final class ContentSubscriber extends EventStream {
    public final Dispatcher dispatcher;
    public final Mapper handler;

    public ContentSubscriber(Dispatcher dispatcher, Mapper handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override
    public final void subscribeActual(EventObserver observer) {
        FlatMapSubscriber consumer = new FlatMapSubscriber(observer, this.handler);
        observer.onSubscribe(consumer);
        this.dispatcher.dispatch(consumer);
    }
}
