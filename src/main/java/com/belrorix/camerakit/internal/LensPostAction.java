/*
 * Action posted against an LSCoreManagerWrapper. It runs a lens action on the stored input and
 * emits the result, unless the emitter has already been disposed.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensPostAction extends LambdaBase implements Callback {
    public final Emitter stateRef;
    public final Supplier onStart;
    public final LensAction action;
    public final Object input;
    public final Callback errorCallback;

    public LensPostAction(Emitter emitter, Supplier supplier, LensAction action, Object obj, Callback callback) {
        super(1);
        this.stateRef = emitter;
        this.onStart = supplier;
        this.action = action;
        this.input = obj;
        this.errorCallback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNull(lSCoreManagerWrapper, "$this$post");
        Callback callback = this.errorCallback;
        Emitter emitter = this.stateRef;
        // If the emitter is disposed, this does nothing and returns unit; neither the start hook
        // nor the action runs.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            // The start hook runs before the action, and its return value is ignored.
            this.onStart.get();
            UnitValue unitValue = UnitValue.INSTANCE;
            Object invoke;
            try {
                invoke = this.action.invoke(this.input);
            } catch (Throwable error) {
                // On failure the callback receives unit instead of a result and the throwable is
                // rethrown, so nothing is emitted.
                callback.invoke(unitValue);
                throw error;
            }
            // The callback sees the result before it is emitted downstream.
            callback.invoke(invoke);
            emitter.onNext(invoke);
        }
        return UnitValue.INSTANCE;
    }
}
