package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PostFunctionAction extends LambdaBase implements Function12 {

    public final Function12 callback;

    public final Emitter emitter;

    public final Object input;

    public final OnlineDepthTracker operation;

    public final Supplier supplier;

    public PostFunctionAction(Emitter emitter, Supplier supplier, OnlineDepthTracker operation, Object input, Function12 callback) {
        super(1);
        this.emitter = emitter;
        this.supplier = supplier;
        this.operation = operation;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Function12 callback = this.callback;
        Preconditions2.checkNotNullParameter((LSCoreManagerWrapper) obj, "$this$post");
        Emitter emitter = this.emitter;
        // When the emitter is disposed, nothing runs, and neither callback nor emitter
        // receives anything.
        if (!DisposableHelper.isDisposed((Disposable) emitter.get())) {
            this.supplier.get();
            kotlin.Unit failure = kotlin.Unit.INSTANCE;
            Object result;
            // On failure the callback gets kotlin.Unit.INSTANCE before the error is rethrown. The emitter is then
            // never called.
            try {
                result = this.operation.executeOperation(this.input);
            } catch (Throwable error) {
                callback.invoke(failure);
                throw error;
            }
            callback.invoke(result);
            emitter.onNext(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
