/*
 * Runs one pauseFilter call on the input when invoked with the lens core wrapper. It reports start
 * and finish through the two callbacks and forwards the result to the emitter.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensStartAction extends LambdaBase implements Function12 {
    public final Supplier onStarted;
    public final Object input;
    public final Function12 onFinished;
    public final Emitter state;
    public final PauseFilterOperation loader;

    @Override
    public final Object invoke(Object value) {
        Function12 onFinished = this.onFinished;
        // The wrapper argument is only null-checked. The work itself goes through the loader.
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) value, "$this$post");
        Emitter state = this.state;
        // Once the emitter's current disposable is disposed, nothing runs and no callback fires;
        // the action just returns UnitValue.
        if (!DisposableHelper.isDisposed((Disposable) state.get())) {
            this.onStarted.get();
            UnitValue unit = UnitValue.INSTANCE;
            Object result;
            try {
                result = this.loader.pauseFilter(this.input);
            } catch (Throwable e) {
                // On failure, onFinished is still called, with UnitValue in place of a result. The
                // exception is then rethrown, so the emitter receives nothing.
                onFinished.invoke(unit);
                throw e;
            }

            // onFinished sees the result before the emitter emits it.
            onFinished.invoke(result);
            state.onNext(result);
        }

        return UnitValue.INSTANCE;
    }

    public LensStartAction(Emitter state, Supplier onStarted, PauseFilterOperation loader, Object input, Function12 onFinished) {
        super(1);
        this.state = state;
        this.onStarted = onStarted;
        this.loader = loader;
        this.input = input;
        this.onFinished = onFinished;
    }
}
