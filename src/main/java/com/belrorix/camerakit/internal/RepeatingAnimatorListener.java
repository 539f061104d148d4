/*
 * Runs a start action when an animation starts and an end action when it ends; cancel and repeat
 * only check that the animator is non-null. The constructor takes the two actions from its
 * arguments or, by the bit mask, from defaults. It always sets the repeat and cancel handler
 * fields to the same shared instances.
 */
package com.belrorix.camerakit.internal;

import android.animation.Animator;

public final class RepeatingAnimatorListener implements Animator.AnimatorListener {
    public final DefaultRepeatCallback repeatHandler;
    public final LambdaBase endAction;
    public final DefaultObjectFactory cancelHandler;
    public final LambdaBase startAction;

    public RepeatingAnimatorListener(MappingFlowCollector endHandler, AnimationStartAction startHandler, int i) {
        LambdaBase startAction = startHandler;
        LambdaBase endAction = endHandler;
        DefaultRepeatCallback repeatHandler = DefaultRepeatCallback.INSTANCE;
        // Bits 2 and 8 replace the given end and start actions with their defaults.
        if ((i & 2) != 0) {
            endAction = NoNetworkStateProvider.INSTANCE;
        }
        DefaultObjectFactory cancelHandler = DefaultObjectFactory.INSTANCE;
        if ((i & 8) != 0) {
            startAction = EmptyUnitFunction.INSTANCE;
        }
        // The null checks run after substitution, so with i = 2 a null endHandler passes because
        // the default has already replaced it; with i = 0 both given handlers must be non-null.
        Preconditions2.checkNotNull(endAction, "onAnimationEnd");
        Preconditions2.checkNotNull(startAction, "onAnimationStart");
        this.repeatHandler = repeatHandler;
        this.endAction = endAction;
        this.cancelHandler = cancelHandler;
        this.startAction = startAction;
    }

    /**
     * Cancel does nothing beyond rejecting a null animator; no action runs.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Preconditions2.checkNotNull(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // endAction must implement Supplier, including the default substituted for bit 2, or the
        // cast throws ClassCastException.
        Preconditions2.checkNotNull(animator, "animator");
        ((Supplier) this.endAction).get();
    }

    /**
     * Repeat likewise only rejects a null animator.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        Preconditions2.checkNotNull(animator, "animator");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // The same Supplier requirement applies to startAction.
        Preconditions2.checkNotNull(animator, "animator");
        ((Supplier) this.startAction).get();
    }
}
