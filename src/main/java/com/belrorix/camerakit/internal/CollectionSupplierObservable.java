/*
 * Subscribes upstream with a collecting observer that fills a collection taken fresh from the
 * supplier for each subscription.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;

public final class CollectionSupplierObservable extends SourceBackedStream {
    public final CollectionSupplier supplier;

    public CollectionSupplierObservable(EventStream stream, CollectionSupplier collectionSupplier) {
        super(stream);
        this.supplier = collectionSupplier;
    }

    @Override
    public final void subscribeObserver(EventObserver observer) {
        Collection collection;
        try {
            Object obj = this.supplier.get();
            collection = (Collection) obj;
        } catch (Throwable th) {
            ErrorReporter.handle(th);
            // The observer gets a disposable before onError, so it sees onSubscribe first; a
            // supplier result that is not a Collection also ends up here through the failed cast.
            observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
            observer.onError(th);
            return;
        }
        this.upstream.subscribe(new CollectingObserver(observer, collection));
    }
}
