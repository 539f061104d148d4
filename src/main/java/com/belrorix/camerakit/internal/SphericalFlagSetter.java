/*
 * Visitor that makes each visited target refresh its flag state; targets must be
 * ReleasableResource or the cast throws.
 */
package com.belrorix.camerakit.internal;

public final class SphericalFlagSetter implements ActionVisitor {
    public SphericalFlagSetter(ComponentContext context, boolean bool) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).refreshFlagState();
    }
}
