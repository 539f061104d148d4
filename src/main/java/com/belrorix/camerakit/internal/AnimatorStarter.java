/*
 * Runs as a zero-argument callback. It wraps the held AnimatorSet in a new HiddenState, stores
 * that on the owning AnimationHost's hiddenState field, and returns the shared UnitValue instance.
 */
package com.belrorix.camerakit.internal;

import android.animation.AnimatorSet;

public final class AnimatorStarter extends LambdaBase implements Supplier {
    public final AnimationHost owner;
    public final AnimatorSet animatorSet;

    public AnimatorStarter(AnimationHost owner, AnimatorSet animatorSet) {
        super(0);
        this.owner = owner;
        this.animatorSet = animatorSet;
    }

    @Override
    public final Object get() {
        HiddenState hiddenState = new HiddenState(this.animatorSet);
        this.owner.hiddenState = hiddenState;
        return UnitValue.INSTANCE;
    }
}
