/*
 * Visitor that casts each target to ReleasableResource and calls onStreamEvent; the constructor
 * arguments are not stored.
 */
package com.belrorix.camerakit.internal;

public final class StreamEventAction implements ActionVisitor {

    public StreamEventAction(ComponentContext componentContext, long value, int code) {
    }

    @Override
    public final void visit(ActionTarget actionTarget) {
        ((ReleasableResource) actionTarget).onStreamEvent();
    }
}
