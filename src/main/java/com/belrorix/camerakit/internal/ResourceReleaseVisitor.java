/*
 * Visitor that casts each target to a releasable resource, then calls detach followed by release
 * on it, in that order.
 */
package com.belrorix.camerakit.internal;

public final class ResourceReleaseVisitor implements ActionVisitor {
    public ResourceReleaseVisitor(ComponentContext child, IntBox componentPath) {
    }

    @Override
	public final void visit(ActionTarget target) {
		ReleasableResource resource = (ReleasableResource) target;
		resource.detach();
		resource.release();
	}
}
