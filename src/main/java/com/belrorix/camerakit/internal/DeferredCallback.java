/*
 * Captures the arguments of one load error so it can be reported later from any executor. run()
 * forwards them unchanged to the dispatcher's onLoadError.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class DeferredCallback implements Runnable {

  public final DeliveryRequest pendingRequest;
  public final DeliveryTarget dispatcher;
  public final UniqueIdCounter loadEventInfo;
  public final DeliveryScheduler mediaLoadData;
  public final IOException exception;
  public final boolean wasCanceled;

  public DeferredCallback(
      DeliveryRequest pendingRequest,
      DeliveryTarget dispatcher,
      UniqueIdCounter loadEventInfo,
      DeliveryScheduler mediaLoadData,
      IOException exception,
      boolean wasCanceled) {
    this.pendingRequest = pendingRequest;
    this.dispatcher = dispatcher;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.exception = exception;
    this.wasCanceled = wasCanceled;
  }

  @Override
  public void run() {
    // The index and id are read from pendingRequest when run() executes, not when the callback is
    // built; the other arguments were fixed at construction.
    dispatcher.onLoadError(pendingRequest.index, pendingRequest.id, loadEventInfo, mediaLoadData, exception, wasCanceled);
  }
}
