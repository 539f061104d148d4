/*
 * One-argument callback that, given a non-null LSCoreManagerWrapper, runs the pool's operation on
 * the stored input. It reports the outcome to the observer function and, on success, to the
 * emitter. Nothing runs if the emitter is already disposed.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class ResultEmitter extends LambdaBase implements Function12 {
    public final Function12 observer;
    public final Object input;
    public final Emitter subject;
    public final SubscriptionPool operation;
    public final Supplier disposableProvider;

    public ResultEmitter(Emitter emitter, Supplier supplier, SubscriptionPool subscriptionPool, Object obj, Function12 function12) {
        super(1);
        this.subject = emitter;
        this.disposableProvider = supplier;
        this.operation = subscriptionPool;
        this.input = obj;
        this.observer = function12;
    }

    @Override
    public final Object invoke(Object p1) {
        Function12 observer = this.observer;
        Preconditions2.checkNotNull((LSCoreManagerWrapper) p1, "");
        Emitter emitter = this.subject;
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            // The supplier is called only for its effect, and its return value is discarded.
            disposableProvider.get();

            UnitValue unit = UnitValue.INSTANCE;
            Object result;
            try {
                result = operation.execute(this.input);
            } catch (Throwable th) {
                observer.invoke(unit);
                throw th;
            }
            // The observer is called before the emitter, so it sees each result first.
            observer.invoke(result);
            emitter.onNext(result);
        }
        return UnitValue.INSTANCE;
    }
}
