/*
 * Load step run with a core manager wrapper, which is only null-checked. While the emitter's
 * current disposable is not disposed, it calls onStart, runs the clear-textures worker on the
 * stored input, passes the result to the callback and then emits it. If the worker throws, the
 * callback gets Boolean.TRUE and the throwable is rethrown without emitting anything.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LensLoadAction extends LambdaBase implements Function12 {
    public final Function12 callback;
    public final Object input;
    public final Supplier onStart;
    public final Emitter state;
    public final ClearTexturesOperation worker;

    public LensLoadAction(Emitter emitter, Supplier supplier, ClearTexturesOperation clearTexturesOperation, Object obj, Function12 function12) {
        super(1);
        this.state = emitter;
        this.onStart = supplier;
        this.worker = clearTexturesOperation;
        this.input = obj;
        this.callback = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 function12 = this.callback;
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) obj, "");
        Emitter emitter = this.state;
        // A disposed emitter skips the whole step, and the method still returns the unit value.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            this.onStart.get();
            Boolean boolValueOf = Boolean.TRUE;
            Object objExecute;
            try {
                objExecute = this.worker.execute(this.input);
            } catch (Throwable th) {
                // On failure the callback gets TRUE, unlike the delete and save steps, which pass
                // the unit value.
                function12.invoke(boolValueOf);
                throw th;
            }
            // The callback comes before onNext; if the callback throws, the emitter never gets the
            // result.
            function12.invoke(objExecute);
            emitter.onNext(objExecute);
        }
        return UnitValue.INSTANCE;
    }
}
