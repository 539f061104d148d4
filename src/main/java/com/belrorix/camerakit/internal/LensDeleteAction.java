/*
 * Deletion step run with a core manager wrapper, which is only null-checked. The step runs only if
 * the emitter's current disposable is not disposed. It calls onStart, runs the worker on the
 * stored input, passes the result to the callback and then emits it. If the worker throws, the
 * callback gets the unit value and the throwable is rethrown, so nothing is emitted.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensDeleteAction extends LambdaBase implements Function12 {
    public final Function12 callback;
    public final Object input;
    public final Supplier onStart;
    public final Emitter state;
    public final DeleteOperation worker;

    public LensDeleteAction(Emitter emitter, Supplier supplier, DeleteOperation deleteOperation, Object obj, Function12 function12) {
        super(1);
        this.state = emitter;
        this.onStart = supplier;
        this.worker = deleteOperation;
        this.input = obj;
        this.callback = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 function12 = this.callback;
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) obj, "");
        Emitter emitter = this.state;
        // If the emitter is already disposed, the step does nothing: onStart, the worker and the
        // callback are all skipped.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            this.onStart.get();
            UnitValue unitValue = UnitValue.INSTANCE;
            Object objExecute;
            try {
                objExecute = this.worker.execute(this.input);
            } catch (Throwable th) {
                // Even on failure the callback still gets a value (unit) before the throwable goes
                // on to the caller.
                function12.invoke(unitValue);
                throw th;
            }
            // The callback runs before onNext, so if the callback throws, the result is never
            // emitted.
            function12.invoke(objExecute);
            emitter.onNext(objExecute);
        }
        return UnitValue.INSTANCE;
    }
}
