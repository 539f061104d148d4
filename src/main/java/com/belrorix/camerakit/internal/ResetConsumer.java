/*
 * Visitor that detaches each ReleasableResource and then resets it, in that order; the constructor
 * stores neither argument.
 */
package com.belrorix.camerakit.internal;

public final class ResetConsumer implements ActionVisitor {
    public ResetConsumer(ComponentContext componentContext, IntBox intBox) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ReleasableResource resource = (ReleasableResource) target;
        resource.detach();
        resource.reset();
    }
}
