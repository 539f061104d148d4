/*
 * Applies the settings value from a fixed lens state to each action target it configures.
 */
package com.belrorix.camerakit.internal;

public final class ViewConfigurer implements ActionVisitor {
    public final ImmutableLensState config;

    public ViewConfigurer(ImmutableLensState immutableLensState) {
        this.config = immutableLensState;
    }

    @Override
    public final void configure(ActionTarget actionTarget) {
        int i = ViewConstants.DEFAULT_ID;
        actionTarget.apply(this.config.settings.value);
    }
}
