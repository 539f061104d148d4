/*
 * Visitor that casts each visited target to ReleasableResource and tells it the session started. A
 * target of any other type makes the cast throw.
 */
package com.belrorix.camerakit.internal;

public final class SessionStartListener implements ActionVisitor {
    public SessionStartListener(ComponentContext componentContext, UniqueIdCounter deliveryCallback, DeliveryScheduler deliveryScheduler) {
    }

    @Override
    public final void visit(ActionTarget eventListener) {
        ((ReleasableResource) eventListener).onSessionStart();
    }
}
