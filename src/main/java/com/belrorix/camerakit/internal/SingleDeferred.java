/*
 * Defers creating its source until subscription, so each subscribe asks the supplier for a fresh
 * ModelLookup and subscribes the observer to it.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class SingleDeferred extends ModelLookup {

	public final Supplier2 supplier;

	public SingleDeferred(Supplier2 singleSupplier) {
		this.supplier = singleSupplier;
	}

	@Override
	public final void subscribeActual(SingleObserver observer) {
		ModelLookup apply;
		try {
			Object source = this.supplier.get();
			Objects.requireNonNull(source, "The singleSupplier returned a null SingleSource");
			apply = (ModelLookup) source;
		} catch (Throwable th) {
			// After throwIfFatal, any other failure, including a null source or a failed cast,
			// reaches the observer as onSubscribe with an empty disposable followed by onError.
			ErrorReporter.throwIfFatal(th);
			observer.onSubscribe(EmptyQueueDisposable.INSTANCE);
			observer.onError(th);
			return;
		}
		apply.subscribe(observer);
	}
}
