/*
 * Visitor that passes a stored lens state, its key and its active flag, to the visited
 * ActionTarget through onLensState.
 */
package com.belrorix.camerakit.internal;

public final class LensStateConsumer implements ActionVisitor {
    public final ImmutableLensState state;

    public LensStateConsumer(ImmutableLensState state) {
        this.state = state;
    }

    @Override
    public final void visit(ActionTarget receiver) {
        // Reading the field makes sure LensStateHost is initialized.
        int mode = LensStateHost.MODE;
        receiver.onLensState(state.lensKey, state.active);
    }
}
