package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PostFunctionActionWithResult extends qx2 implements ds3 {
    public final ds3 callback;
    public final v35 emitter;
    public final Object input;
    public final SubscriptionRegistry operation;
    public final ia3 supplier;

    public PostFunctionActionWithResult(v35 emitter, ia3 supplier, SubscriptionRegistry operation, Object input, ds3 callback) {
        super(1);
        this.emitter = emitter;
        this.supplier = supplier;
        this.operation = operation;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final Object a(Object obj) {
        ds3 callback = this.callback;
        mm2.j((LSCoreManagerWrapper) obj, "$this$post");
        v35 emitter = this.emitter;
        // When mt1.a holds for the emitter's state, nothing runs, and neither callback nor emitter
        // receives anything.
        if (!mt1.a((g46) emitter.get())) {
            this.supplier.a();
            NoResult failure = NoResult.INSTANCE;
            Object result;
            // On failure the callback gets NoResult.INSTANCE before the error is rethrown. The
            // emitter is then never called.
            try {
                result = this.operation.execute(this.input);
            } catch (Throwable error) {
                callback.a(failure);
                throw error;
            }
            callback.a(result);
            emitter.a(result);
        }
        return x26.a;
    }
}
