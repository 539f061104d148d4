/*
 * Visitor that casts each target to ReleasableResource and releases it; the constructor stores
 * neither argument.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseCallback implements ActionVisitor {
    public ReleaseCallback(ComponentContext componentContext, ReleaseToken releaseToken) {
    }

    @Override
    public final void visit(ActionTarget target) {
        ((ReleasableResource) target).release();
    }
}
