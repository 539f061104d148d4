/*
 * Visitor that releases the target it visits. The constructor keeps none of its arguments, so the
 * visit behaves the same for every instance.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class CancelOnError implements ActionVisitor {

    public CancelOnError(
            final ComponentContext context,
            final UniqueIdCounter callback,
            final DeliveryScheduler deliveryScheduler,
            final IOException iOException,
            final boolean removeFromCacheOnFailure) {
    }

    /**
     * Throws ClassCastException when the target is not a ReleasableResource.
     */
    @Override
    public final void visit(final ActionTarget visitor) {
        ((ReleasableResource) visitor).release();
    }
}
