/*
 * Runs a complex-effect query as a post callback on an LSCoreManagerWrapper receiver and reports
 * the Boolean answer. If the state emitter is already disposed, nothing runs. Otherwise lifecycle
 * is read, the source is queried, the callback receives the result, and then the emitter does.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class ResultPostLambda extends LambdaBase implements Function12 {
    public final Emitter state;
    public final Supplier lifecycle;
    public final ComplexEffectObserver source;
    public final Object value;
    public final Function12 callback;

    public ResultPostLambda(
            Emitter state,
            Supplier lifecycle,
            ComplexEffectObserver source,
            Object value,
            Function12 callback) {
        super(1);
        this.state = state;
        this.lifecycle = lifecycle;
        this.source = source;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver) {
        Function12 callback = this.callback;
        // The receiver is cast before the null check, so a receiver of another type fails with
        // ClassCastException.
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) receiver, "$this$post");

        Emitter state = this.state;
        Supplier lifecycle = this.lifecycle;
        ComplexEffectObserver source = this.source;

        // Nothing is evaluated or reported when the state emitter is disposed.
        if (!DisposableHelper.isDisposed((Disposable) state.get())) {
            lifecycle.get();
            Boolean result = false;
            try {
                result = source.queryComplexEffect();
            } catch (Throwable e) {
                // On failure only the callback hears about it, with false
                callback.invoke(result);
                throw e;
            }
            // The callback is told before the emitter, so it sees the result first.
            callback.invoke(result);
            state.onNext(result);
        }

        // Unit is returned whether or not the query ran.
        return kotlin.Unit.INSTANCE;
    }
}
