/*
 * Visitor that sets each visited action target to the value held in the lens state.
 */
package com.belrorix.camerakit.internal;

public final class ViewConfigurator implements ActionVisitor {

    public final ImmutableLensState target;

    public ViewConfigurator(ImmutableLensState target) {
        this.target = target;
    }

    @Override
    public final void visit(ActionTarget visitable) {
        int unusedActionId = LensViewHost.ACTION_ID;
        // target.value is read at visit time, so each visit applies the value held at that moment.
        visitable.setTarget(target.value);
    }
}
