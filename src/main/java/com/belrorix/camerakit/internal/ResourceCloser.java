/*
 * ActionVisitor that releases each visited target, which must be a ReleasableResource.
 */
package com.belrorix.camerakit.internal;

public final class ResourceCloser implements ActionVisitor {
    public ResourceCloser(ComponentContext componentContext, int i, long j, long j2) {
    }

    @Override
    public final void visit(ActionTarget actionTarget) {
        ((ReleasableResource) actionTarget).release();
    }
}
