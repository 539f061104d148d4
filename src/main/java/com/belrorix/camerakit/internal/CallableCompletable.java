/*
 * Runs a callable synchronously on subscription and reports the outcome as a completable: the
 * return value is discarded, a thrown error goes to the observer, and a normal return completes
 * it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Callable;

public final class CallableCompletable extends CompletableBase {
	public final Callable callable;

	public CallableCompletable(Callable callable) {
		this.callable = callable;
	}

	@Override
	public final void subscribeActual(CompletableObserver observer) {
		RunnableDisposable queueDrainHelper2 = Disposable.empty();
		observer.onSubscribe(queueDrainHelper2);
		try {
			this.callable.call();
		} catch (Throwable th) {
			ErrorReporter.throwIfFatal(th);
			// If the observer disposed during the call, the error is not delivered and goes to the
			// global reporter instead.
			if (!queueDrainHelper2.isDisposed()) {
				observer.onError(th);
				return;
			} else {
				ErrorReporter.report(th);
				return;
			}
		}
		// Completion is likewise skipped once disposed.
		if (!queueDrainHelper2.isDisposed()) {
			observer.onComplete();
		}
	}
}
