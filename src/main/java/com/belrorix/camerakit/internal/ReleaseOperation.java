/*
 * Visitor that releases each visited target by casting it to ReleasableResource; the constructor
 * arguments are discarded.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseOperation implements ActionVisitor {
    public ReleaseOperation(ComponentContext context, Exception ex) {

    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).release();
    }
}
