/*
 * Visitor that releases each visited target by casting it to ReleasableResource, so a target of
 * another type throws ClassCastException. The constructor arguments are ignored.
 */
package com.belrorix.camerakit.internal;

public final class EventFinisher implements ActionVisitor {
    public EventFinisher(ComponentContext context, int priority) {
    }
    @Override
    public final void visit(ActionTarget capture) {
        ((ReleasableResource) capture).release();
    }
}
