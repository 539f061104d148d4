/*
 * Connectable stream that shares one PublishObserver2 emitter through an AtomicReference.
 * Observers subscribe directly to the subject. A connect reuses the cached emitter if it is live;
 * otherwise it installs a fresh one built on a new buffer from the factory. It then hands the
 * emitter to the consumer and subscribes the connector to it once. onDisposed clears the reference
 * only while it still holds a disposed emitter.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubjectCache extends ConnectableStream {

    public final AbstractStream subject;
    public final StreamSource connector;
    public final AtomicReference cachedRef;
    public final ResultProducer factory;

    public ObservableSubjectCache(final AbstractStream subject,
                                  final StreamSource connector,
                                  final AtomicReference cachedRef,
                                  final ResultProducer factory) {
        this.subject = subject;
        this.connector = connector;
        this.cachedRef = cachedRef;
        this.factory = factory;
    }

    @Override
    public final void onNextValue(final StreamObserver observer) {
        subject.subscribe(observer);
    }

    @Override
    public final void subscribeActual(final ConnectionConsumer consumer) {
        PublishObserver2 cacheEmitter;

        // attempt to return an existing cacheEmitter
        while (true) {
            // The outer loop runs until a live emitter is found or a fresh one is stored; a null
            // or disposed entry leads to building a replacement.
            cacheEmitter = (PublishObserver2) cachedRef.get();
            // reuse it unless it is missing or disposed
            if (cacheEmitter != null && !cacheEmitter.isDisposed()) {
                break;
            }
            final EmitterBuffer buffer = factory.call();
            final PublishObserver2 freshEmitter = new PublishObserver2(buffer, cachedRef);
            boolean replaced;
            while (true) {
                // The compare-and-set is retried only while the slot still holds the value read
                // above. If another thread changed it, the fresh emitter is dropped and the outer
                // loop reads again. So when two threads race, only one emitter is stored, and the
                // loser goes on to use the winner's emitter if it is live.
                if (cachedRef.compareAndSet(cacheEmitter, freshEmitter)) {
                    replaced = true;
                    break;
                }
                if (cachedRef.get() != cacheEmitter) {
                    replaced = false;
                    break;
                }
            }
            if (replaced) {
                cacheEmitter = freshEmitter;
                break;
            }
        }

        // try connecting to the subject once if not connected
        final AtomicBoolean once = cacheEmitter.once;
        // Only the caller that flips the once flag from false to true subscribes the connector;
        // later connects on the same emitter skip that step.
        final boolean doConnect = !once.get()
                && once.compareAndSet(false, true);

        // The consumer receives the emitter before the connector is subscribed to it.
        try {
            consumer.accept(cacheEmitter);
        } catch (final Throwable ex) {
            ErrorReporter.report(ex);
            // If the consumer throws, the once flag is set back to false so a later connect can
            // still subscribe the connector. The error is then wrapped and rethrown.
            if (doConnect) {
                once.compareAndSet(true, false);
            }
            ErrorReporter.report(ex);

            throw CollectionHolder.wrap(ex);
        }

        if (doConnect) {
            connector.subscribe(cacheEmitter);
        }
    }

    @Override
    public final void onDisposed() {
        final PublishObserver2 cacheEmitter = (PublishObserver2) cachedRef.get();

        // clear the cached emitter only if it is disposed and still the one stored
        if (cacheEmitter != null) {
            if (cacheEmitter.isDisposed()) {
                // The slot is cleared only while it still holds this disposed emitter; a
                // replacement that another thread installed meanwhile is left in place.
                while (!cachedRef.compareAndSet(cacheEmitter, null)) {
                    // are we still the one there
                    if (cachedRef.get() != cacheEmitter) {
                        break;
                    }
                }
            }
        }
    }
}
