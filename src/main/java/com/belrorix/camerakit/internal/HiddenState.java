/*
 * Animator provider that holds one optional Animator and returns it unchanged from createAnimator.
 * Equality, hashing and toString all follow that animator, so two instances holding the same
 * animator compare equal.
 */
package com.belrorix.camerakit.internal;

import android.animation.Animator;

public final class HiddenState extends AnimatorProvider {
    public final Animator animator;

    public HiddenState(Animator animator) {
        this.animator = animator;
    }

    /**
     * The no-argument form stores a null animator, so createAnimator then returns null.
     */
    public HiddenState() {
        this((Animator)null);
    }

    @Override
    public final Animator createAnimator() {
        return this.animator;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HiddenState)) {
            return false;
        } else {
            HiddenState state = (HiddenState)other;
            return Preconditions2.areEqual(this.animator, state.animator);
        }
    }

    @Override
    public final int hashCode() {
        Animator animator = this.animator;
        // A null animator hashes to 0; any other animator supplies its own hash.
        return animator != null ? animator.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "Hidden(animator=" + this.animator + ")";
    }
}
