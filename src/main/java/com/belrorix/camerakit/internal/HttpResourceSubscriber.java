/*
 * Serves an HTTP resource from the owner's cache when an entry exists for its cache key. It opens
 * the cached file and emits the payload with the opened content. Closing that content is tied to a
 * DelayedDisposable built from the owner's delay, time unit and io scheduler, and that disposable
 * is set on the emitter.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class HttpResourceSubscriber implements k30 {
	public final CachedRequestProcessor owner;
	public final HttpResource httpResource;
	public final Subscription2 payload;

	public HttpResourceSubscriber(CachedRequestProcessor owner, HttpResource httpResource, Subscription2 payload) {
		this.owner = owner;
		this.httpResource = httpResource;
		this.payload = payload;
	}

	@Override
	public final void a(ObservableCreateEmitter emitter) throws IOException {
		CachedRequestProcessor owner = this.owner;
		Preconditions2.checkNotNull(owner, "this$0");
		HttpResource httpResource = this.httpResource;
		Preconditions2.checkNotNull(httpResource, "$httpResource");
		Subscription2 payload = this.payload;
		Preconditions2.checkNotNull(payload, "$payload");
		String cacheKey = ((ResolvableKey) httpResource).cacheKey;
		CacheSnapshot snapshot = owner.responseParser.get(cacheKey);
		// On a cache miss, nothing is emitted here.
		if (snapshot != null) {
			try {
				ResultHolder resultHolder = new ResultHolder();
				FileResourceOpener resourceOpener = new FileResourceOpener(snapshot.file, httpResource.getDescriptor());
				Unsubscribable delegate = Disposable.fromRunnable(new ResourceCloseAction(resultHolder, resourceOpener));
				long disposeDelay = owner.disposeDelay;
				TimeUnit disposeDelayUnit = owner.disposeDelayUnit;
				Scheduler scheduler = owner.scheduler.io;
				Preconditions2.checkNotNull(disposeDelayUnit, "timeUnit");
				Preconditions2.checkNotNull(scheduler, "scheduler");
				DelayedDisposable delayedDisposable = new DelayedDisposable(
						delegate, scheduler, disposeDelay, disposeDelayUnit);
				// The disposable is registered on the emitter before the payload is emitted.
				DisposableHelper.set(emitter, delayedDisposable);
				WithContentOpened openedPayload = new WithContentOpened(
						resourceOpener, httpResource.getDescriptor(), payload, new ResultHolderReader(resultHolder));
				emitter.emit(openedPayload);
			} catch (Throwable e) {
				// On failure, the snapshot is closed with the error and the error is rethrown; on
				// success, it is closed after emitting.
				try {
					throw e;
				} finally {
					CloseableUtils.closeFinally(snapshot, e);
				}
			}

			CloseableUtils.closeFinally(snapshot, null);
		}
	}
}
