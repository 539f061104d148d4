/*
 * Visitor that casts each target to a releasable resource and calls releaseAll on it; other target
 * types throw ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class ReleaseAllVisitor implements ActionVisitor {
    public ReleaseAllVisitor(ComponentContext child, int index, int count) {
    }

    @Override
	public final void visit(ActionTarget target) {
		((ReleasableResource) target).releaseAll();
	}
}
