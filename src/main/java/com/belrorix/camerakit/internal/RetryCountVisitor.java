/*
 * Visitor that applies a fixed retry count to each visited action target, together with the
 * enabled flag read from the lens state at visit time.
 */
package com.belrorix.camerakit.internal;

public final class RetryCountVisitor implements ActionVisitor {
    public final ImmutableLensState state;
    public final int retryCount;

    public RetryCountVisitor(ImmutableLensState state, int retryCount) {
        this.state = state;
        this.retryCount = retryCount;
    }

    @Override
    public final void visit(ActionTarget actionTarget) {
        int index = StateDefaults.INDEX;
        boolean enabled = this.state.enabled;
        actionTarget.setRetryCount(this.retryCount, enabled);
    }
}
