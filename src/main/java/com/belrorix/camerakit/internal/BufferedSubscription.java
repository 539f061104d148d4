/*
 * Operator that subscribes an observer to the source while the event queue feeds values into the
 * same combining subscriber, which is built around the accumulator.
 */
package com.belrorix.camerakit.internal;

public final class BufferedSubscription extends BaseSubscriber {
    public final Accumulator bridge;
    public final EventQueue sink;

    public BufferedSubscription(Accumulator accumulator, Observable observable, EventQueue eventQueue) {
        super(observable);
        this.bridge = accumulator;
        this.sink = eventQueue;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        SafeObserver safeObserver = new SafeObserver(observer);
        CombineLatestSubscriber combineLatestSubscriber = new CombineLatestSubscriber(safeObserver, this.bridge);
        // onSubscribe runs before either stream is subscribed, so the observer can dispose before
        // any item arrives; the event queue is subscribed next and the source last, so queue
        // values can reach the combiner before the first source item.
        safeObserver.onSubscribe(combineLatestSubscriber);
        this.sink.subscribe(new CombineEmitter(combineLatestSubscriber));
        source.subscribe(combineLatestSubscriber);
    }
}
