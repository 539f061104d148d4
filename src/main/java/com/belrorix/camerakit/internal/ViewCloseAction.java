/*
 * Visitor that casts each target to ReleasableResource and closes it, keeping none of its
 * constructor arguments.
 */
package com.belrorix.camerakit.internal;

public final class ViewCloseAction
    implements ActionVisitor {
    public ViewCloseAction(ComponentContext context, DeliveryCallback callback, DeliveryScheduler scheduler) {
    }

    @Override
    public final void visit(ActionTarget lens) {
        ((ReleasableResource)lens).close();
    }
}
