package com.belrorix.camerakit.internal;

/**
 * A {@code Runnable} that passes the request's id and value, together with the callback and scheduler, to the
 * target.
 */
public final class DeliveryTask implements Runnable {

  public final DeliveryRequest request;
  public final DeliveryTarget target;
  public final DeliveryCallback callback;
  public final DeliveryScheduler scheduler;

  public DeliveryTask(DeliveryRequest request, DeliveryTarget target, DeliveryCallback callback,
      DeliveryScheduler scheduler) {
    this.request = request;
    this.target = target;
    this.callback = callback;
    this.scheduler = scheduler;
  }

  /**
   * Delivery runs on whichever thread executes this task. The callback and scheduler are only
   * handed on to the target.
   */
  @Override
  public void run() {
    target.deliver(request.id, request.value, callback, scheduler);
  }

}
