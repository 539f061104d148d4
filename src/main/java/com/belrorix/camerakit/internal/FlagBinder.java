/*
 * Listener event that tells an action target whether the captured lens state counts as playing.
 */
package com.belrorix.camerakit.internal;

public final class FlagBinder implements ListenerEvent {

    public final ImmutableLensState state;

    public FlagBinder(ImmutableLensState immutableLensState) {
        this.state = immutableLensState;
    }

    @Override
    public final void invoke(ActionTarget actionTarget) {
        // Reads the field only so that Defaults4 gets initialized.
        int i = Defaults4.DEFAULT_VALUE;
        ImmutableLensState immutableLensState = this.state;
        boolean z = true;
        // The state counts as playing only when playbackState is 3, playWhenReady is true and
        // suppressionReason is 0. Any other combination reports false.
        if (immutableLensState.playbackState != 3 || !immutableLensState.playWhenReady || immutableLensState.suppressionReason != 0) {
            z = false;
        }
        actionTarget.setPlaying(z);
    }
}
