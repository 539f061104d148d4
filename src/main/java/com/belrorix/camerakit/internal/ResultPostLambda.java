package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class ResultPostLambda extends qx2 implements ds3 {
    public final v35 state;
    public final ia3 lifecycle;
    public final ComplexEffectObserver source;
    public final Object value;
    public final ds3 callback;

    public ResultPostLambda(
            v35 state,
            ia3 lifecycle,
            ComplexEffectObserver source,
            Object value,
            ds3 callback) {
        super(1);
        this.state = state;
        this.lifecycle = lifecycle;
        this.source = source;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object a(Object receiver) {
        ds3 callback = this.callback;
        mm2.j((LSCoreManagerWrapper) receiver, "$this$post");

        v35 state = this.state;
        ia3 lifecycle = this.lifecycle;
        ComplexEffectObserver source = this.source;

        // Nothing is evaluated or reported when mt1.a holds for the current state value.
        if (!mt1.a((g46) state.get())) {
            lifecycle.a();
            Boolean result = false;
            try {
                result = source.evaluate();
            } catch (Throwable e) {
                // On failure only the callback hears about it, with false
                callback.a(result);
                throw e;
            }
            callback.a(result);
            // The state is updated after the callback and only on success, so a failed evaluation
            // leaves it unchanged.
            state.a(result);
        }

        return x26.a;
    }
}
