/*
 * Operator that maps each source item through mapper with a concat observer. ScalarMapHelper gets
 * the first chance to handle a subscription; if it does not, the observer is picked by the error
 * mode.
 */
package com.belrorix.camerakit.internal;

public final class ThrottleSubscriber extends BaseSubscriber {
    public final Mapper mapper;
    public final ErrorMode2 mode;
    public final int bufferSize;

    public ThrottleSubscriber(Observable source, Mapper mapper, int bufferSize, ErrorMode2 mode) {
        super(source);
        this.mapper = mapper;
        this.mode = mode;
        // The buffer holds at least 8 items: a request for 2 becomes 8, and a request for 16 stays
        // 16.
        this.bufferSize = Math.max(8, bufferSize);
    }

    @Override
    public final void subscribeActual(Observer2 observer) {
        EventQueue subscriber = this.source;
        Mapper mapper = this.mapper;
        // When trySubscribe returns true, the source gets no other observer from this call.
        if (ScalarMapHelper.trySubscribe(subscriber, observer, mapper)) return;

        // IMMEDIATE wraps the downstream in a SerializedObserver2. Any other mode delays errors,
        // with the end flag true only for END.
        if (mode == ErrorMode2.IMMEDIATE) {
            subscriber.subscribe(new ConcatMapObserver(new SerializedObserver2(observer), mapper, bufferSize));
        } else subscriber.subscribe(new DelayErrorConcatObserver(observer, mapper, bufferSize, (mode == ErrorMode2.END)));
    }
}
