package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class PostLensAction extends qx2 implements ds3 {
    public final ds3 callback;
    public final v35 emitter;
    public final Object input;
    public final DefaultLensUserProvider operation;
    public final ia3 supplier;

    public PostLensAction(v35 emitter, ia3 supplier, DefaultLensUserProvider operation, Object input, ds3 callback) {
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
            Boolean failure = Boolean.FALSE;
            Object result;
            // On failure the callback gets Boolean.FALSE before the error is rethrown. The emitter
            // is then never called.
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
