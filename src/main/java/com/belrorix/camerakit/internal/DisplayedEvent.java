/*
 * Value object holding a required hint string and an optional Animator. createAnimator returns the
 * stored animator as is, so every call gives back the same instance or null.
 */
package com.belrorix.camerakit.internal;

import android.animation.Animator;

public final class DisplayedEvent extends AnimatorProvider {
    public final String hint;
    public final Animator animator;

    public DisplayedEvent(String hint, Animator animator) {
        Preconditions2.checkNotNull(hint, "hint");
        this.hint = hint;
        this.animator = animator;
    }

    @Override
    public final Animator createAnimator() {
        return this.animator;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cuts to true; otherwise the other object must be a DisplayedEvent whose
        // hint and animator both match.
        if (this != obj) {
            if (!(obj instanceof DisplayedEvent)) {
                return false;
            }
            DisplayedEvent other = (DisplayedEvent) obj;
            if (!Preconditions2.equal(this.hint, other.hint)) {
                return false;
            }
            if (!Preconditions2.equal(this.animator, other.animator)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, with a null animator counted as 0, e.g. hint "a" and
        // no animator give 97 * 31 = 3007.
        return (this.hint.hashCode() * 31) + (this.animator == null ? 0 : this.animator.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Displayed(hint=");
        sb.append(this.hint);
        sb.append(", animator=");
        sb.append(this.animator);
        sb.append(")");
        return sb.toString();
    }
}
