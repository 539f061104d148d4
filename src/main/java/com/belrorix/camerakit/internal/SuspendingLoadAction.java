/*
 * Given a core manager wrapper, runs the listener for one layer key and passes the result to the
 * operation and then to the emitter. It does nothing once the emitter is disposed. If the listener
 * throws, the operation receives FailedResult.INSTANCE, the exception is rethrown, and the emitter
 * gets nothing.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class SuspendingLoadAction extends LambdaBase implements Function12 {
    public final ErrorHandler2 listener;
    public final Object layerKey;
    public final Emitter emitter;
    public final Supplier transform;
    public final Function12 operation;

    public SuspendingLoadAction(Emitter emitter, Supplier transform,
                                ErrorHandler2 listener, Object layerKey,
                                Function12 operation) {
        super(1);
        this.emitter = emitter;
        this.transform = transform;
        this.listener = listener;
        this.layerKey = layerKey;
        this.operation = operation;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 operation = this.operation;
        // The argument is only checked for null after the cast.
        NullChecks.checkNotNull((LSCoreManagerWrapper) obj, "");
        Emitter emitter = this.emitter;
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            // The value returned by transform is not kept; the call happens before the listener
            // runs.
            this.transform.get();
            FailedResult failed = FailedResult.INSTANCE;
            Object result;
            try {
                result = this.listener.handle(this.layerKey);
            } catch (Throwable e) {
                operation.invoke(failed);
                throw e;
            }
            // The operation sees the result before the emitter emits it.
            operation.invoke(result);
            emitter.emit(result);
        }
        // Returns UnitValue.INSTANCE whether or not any work ran.
        return UnitValue.INSTANCE;
    }
}
