package com.belrorix.camerakit.internal;

import android.animation.Animator;

/** The common base of DisplayedEvent, HiddenState; each kind gives the members below. */
public abstract class AnimatorProvider {
    public abstract Animator createAnimator();
}
