/*
 * Visitor that closes each visited target by casting it to ReleasableResource; the constructor
 * arguments are ignored.
 */
package com.belrorix.camerakit.internal;

public final class CloseOperation implements ActionVisitor {
    public CloseOperation(ComponentContext context, String message) {

    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).close();
    }
}
