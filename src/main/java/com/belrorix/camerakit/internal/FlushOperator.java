/*
 * Visitor that ignores its constructor arguments and flushes each visited target as a
 * ReleasableResource.
 */
package com.belrorix.camerakit.internal;

public final class FlushOperator implements ActionVisitor {
    public FlushOperator(ComponentContext composer, int x, long y) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).flush();
    }
}
