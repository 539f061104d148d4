package com.belrorix.camerakit.internal;

public final class ConsumerObserver extends AbstractDisposableObserver implements Observer {

    public final Consumer3 consumer;

    public ConsumerObserver(Consumer3 consumer, AtomicUpstream disposable) {
        super(disposable);
        this.consumer = consumer;
    }

    @Override
    public final void onNext(Object item) {
        // Items are ignored after disposal. If the consumer throws, upstream is disposed and
        // onError follows, so no later item is delivered.
        if (get() != DisposableHelper.DISPOSED) {
            try {
                consumer.accept(item);
            } catch(Throwable e) {
                ErrorReporter.throwIfFatal(e);
                ((Disposable) get()).dispose();

                onError(e);
            }
        }
    }
}
