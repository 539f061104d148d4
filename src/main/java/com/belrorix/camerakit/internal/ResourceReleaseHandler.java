/*
 * Closes a target by casting it to ReleasableResource and releasing it. The constructor arguments
 * are ignored, and other target types throw ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ResourceReleaseHandler implements TargetCloser {
    public ResourceReleaseHandler(ComponentContext componentContext, DeliveryCallback deliveryCallback, DeliveryScheduler deliveryScheduler) {
    }

    @Override // com.belrorix.camerakit.internal.TargetCloser
    public final void close(ActionTarget actionTarget) {
        ((ReleasableResource) actionTarget).release();
    }
}
