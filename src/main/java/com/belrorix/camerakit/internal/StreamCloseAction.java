/*
 * Visitor that casts each target to ReleasableResource and calls onStreamClose; the constructor
 * arguments are not stored, and a target of another type throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class StreamCloseAction implements ActionVisitor {

    public StreamCloseAction(ComponentContext componentContext, boolean flag, int code) {
    }

    @Override
    public final void visit(ActionTarget actionTarget) {
        ((ReleasableResource) actionTarget).onStreamClose();
    }
}
