/*
 * Visitor that asks each visited target to refresh its float state; a target that is not a
 * ReleasableResource makes the cast throw.
 */
package com.belrorix.camerakit.internal;

public final class SphericalProjectionSetter implements ActionVisitor {
    public SphericalProjectionSetter(ComponentContext context, float param) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).refreshFloatState();
    }
}
