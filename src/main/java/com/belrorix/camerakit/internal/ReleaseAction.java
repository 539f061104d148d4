/*
 * Visitor that releases each target it visits after casting it to ReleasableResource; the
 * constructor arguments are not kept.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseAction
    implements ActionVisitor {
    public ReleaseAction(ComponentContext context, LensCacheKey drawer, int pageSize) {
    }

    @Override
    public final void visit(ActionTarget lens) {
        ((ReleasableResource)lens).release();
    }
}
