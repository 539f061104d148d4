/*
 * Visitor that ignores its constructor arguments and terminates each visited target as a
 * ReleasableResource.
 */
package com.belrorix.camerakit.internal;

public final class TerminateOperator implements ActionVisitor {

    public TerminateOperator(ComponentContext composer, long x) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).terminate();
    }
}
