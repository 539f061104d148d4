/*
 * Function run with an LSCoreManagerWrapper receiver. Unless the emitter's current disposable is
 * disposed, it calls onStart, applies the operation to the stored input, reports the result to the
 * callback and emits it.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class GuardedPostAction extends LambdaBase implements Function12 {
    public final Emitter cache;
    public final SuspendFilterUpdatesOperation factory;
    public final Object input;
    public final Function12 callback;
    public final Supplier onStart;

    public GuardedPostAction(Emitter emitter, Supplier onStart2, SuspendFilterUpdatesOperation suspendFilterUpdatesOperation, Object input2, Function12 onApply) {
        super(1);
        this.cache = emitter;
        this.onStart = onStart2;
        this.factory = suspendFilterUpdatesOperation;
        this.input = input2;
        this.callback = onApply;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 callback = this.callback;
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        // The receiver must be non-null, although it is not otherwise used.
        Preconditions2.checkParameterNotNull(lSCoreManagerWrapper, "$this$post");
        Emitter cache = this.cache;
        // Nothing is done once the emitter has been disposed.
        if (!DisposableHelper.isDisposed((Disposable) cache.get())) {
            this.onStart.get();
            Object result;
            // On failure the callback receives UnitValue in place of a result, the exception is
            // rethrown, and nothing is emitted.
            try {
                result = this.factory.apply(this.input);
            } catch (Throwable e) {
                callback.invoke(UnitValue.INSTANCE);
                throw e;
            }
            // The callback runs before onNext, so it sees each result before the emitter's
            // downstream does.
            callback.invoke(result);
            cache.onNext(result);
        }
        // UnitValue is returned whether or not any work was done.
        return UnitValue.INSTANCE;
    }
}
