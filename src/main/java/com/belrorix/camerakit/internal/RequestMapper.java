/*
 * Maps a PersistenceRequest to the completable that carries it out against the transport's
 * PreferencesStore, on that store's scheduler. A load reads the stored data for a lens id and maps
 * it through ByteArrayMapper with the request tracker. A save writes the payload stamped with the
 * current time. Any other request type throws UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class RequestMapper implements Mapper {
  public final LensCore requestTracker;
  public final DelayedDisposableFactory transport;

  public RequestMapper(DelayedDisposableFactory transport, LensCore requestTracker) {
    this.transport = transport;
    this.requestTracker = requestTracker;
  }

  @Override
  public final Object apply(Object input) {
    PersistenceRequest request = (PersistenceRequest) input;
    Preconditions2.checkParameter(request, "request");
    CompletableBase completable;
    if (request instanceof LoadRequest) {
      MarkerInterface3 cache = transport.cacheProvider;
      LoadRequest lensRequest = (LoadRequest) request;
      // This cast fails with ClassCastException if the cache provider is not a PreferencesStore.
      PreferencesStore store = (PreferencesStore) cache;
      store.getClass();
      ValidLensId lensId = lensRequest.lensId;
      Preconditions2.checkParameter(lensId, "id");
      // The read runs as a callable subscribed on the store's scheduler, not on the caller's
      // thread.
      ScheduledSingle source = SingleTask.fromCallable(new UpdateBundleTask(store, lensId)).subscribeOn(store.scheduler);
      ByteArrayMapper mapper = new ByteArrayMapper(this.requestTracker, request);
      completable = new SubscribeOnTransformer(source, mapper);
    } else {
      if (!(request instanceof SaveRequest)) {
        throw new UnhandledBranchException();
      }
      MarkerInterface3 cache = transport.cacheProvider;
      SaveRequest saveRequest = (SaveRequest) request;
      ValidLensId recordId = saveRequest.recordId;
      byte[] payload = saveRequest.payload;
      // Save time in milliseconds, taken from the disposal scheduler's clock.
      long updatedAt = transport.disposalScheduler.now(TimeUnit.MILLISECONDS);
      PreferencesStore store = (PreferencesStore) cache;
      store.getClass();
      PersistDataTask task = new PersistDataTask(store, recordId, payload, updatedAt);
      // The write is wrapped as a completable and also runs on the store's scheduler.
      completable = new RunnableCompletable(task).subscribeOn(store.scheduler);
    }
    return completable;
  }
}
