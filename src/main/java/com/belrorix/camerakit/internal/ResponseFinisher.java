/*
 * Visitor that treats each target as a ReleasableResource and calls onStart immediately followed
 * by onFinish; targets of other types make the cast throw.
 */
package com.belrorix.camerakit.internal;

public final class ResponseFinisher implements ActionVisitor {
    public ResponseFinisher(ComponentContext componentContext, IntBox intBox) {
    }

    @Override // com.belrorix.camerakit.internal.ActionVisitor
    public final void visit(ActionTarget actionTarget) {
        ReleasableResource resource = (ReleasableResource) actionTarget;
        resource.onStart();
        resource.onFinish();
    }
}
