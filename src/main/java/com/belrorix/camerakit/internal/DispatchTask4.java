/*
 * Runnable that hands a delivery request to its target when run. It passes the request's index and
 * payload, along with the stored UniqueIdCounter and DeliveryScheduler, to deliver. Because all
 * four values are captured at construction, whichever executor runs this task can perform the
 * delivery later.
 */
package com.belrorix.camerakit.internal;

public final class DispatchTask4 implements Runnable {
    public final DeliveryRequest info;
    public final UniqueIdCounter listener;
    public final DeliveryTarget receiver;
    public final DeliveryScheduler context;

    public DispatchTask4(DeliveryRequest info, DeliveryTarget receiver, UniqueIdCounter listener, DeliveryScheduler context) {
        this.info = info;
        this.receiver = receiver;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        DeliveryTarget deliveryTarget = this.receiver;
        DeliveryRequest deliveryRequest = this.info;
        deliveryTarget.deliver(deliveryRequest.index, deliveryRequest.payload, this.listener, this.context);
    }
}
