/*
 * One-argument function that checks the emitter's current disposable first. If it is not disposed,
 * it calls the starter, applies the loader to the stored input, passes the result to the callback
 * and then emits it. If it is disposed, it does nothing. Either way it returns UnitValue.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class LoadCompletionAction extends LambdaBase implements Function12 {
    public final Emitter stateHolder;
    public final Supplier starter;
    public final AudioMuteOperation loader;
    public final Object input;
    public final Function12 callback;

    public LoadCompletionAction(Emitter emitter, Supplier supplier, AudioMuteOperation audioMuteOperation, Object obj, Function12 function) {
        super(1);
        this.stateHolder = emitter;
        this.starter = supplier;
        this.loader = audioMuteOperation;
        this.input = obj;
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 callback = this.callback;
        // The argument must be a non-null LSCoreManagerWrapper but is otherwise unused.
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) obj, "");
        Emitter stateHolder = this.stateHolder;
        if (!DisposableHelper.isDisposed((Disposable) stateHolder.get())) {
            this.starter.get();
            UnitValue unitValue = UnitValue.INSTANCE;
            Object result;
            try {
                result = this.loader.applyVolume(this.input);
            } catch (Throwable throwable) {
                callback.invoke(unitValue);
                throw throwable;
            }
            callback.invoke(result);
            stateHolder.onNext(result);
        }
        return UnitValue.INSTANCE;
    }
}
