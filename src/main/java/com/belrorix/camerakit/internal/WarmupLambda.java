/*
 * Runs one warm-up step for a core manager. The argument is only cast and checked, and the call
 * always returns kotlin.Unit. When the emitter's disposable is still live, it calls the loader,
 * maps the stored input, and passes the result first to the continuation and then to the emitter.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class WarmupLambda extends LambdaBase implements Function12 {
    public final Emitter cacheRef;
    public final Supplier loader;
    public final ResultMapper resultMapper;
    public final Object input;
    public final Function12 continuation;

    public WarmupLambda(Emitter cacheRef, Supplier loader, ResultMapper resultMapper, Object input, Function12 continuation) {
        super(1);
        this.cacheRef = cacheRef;
        this.loader = loader;
        this.resultMapper = resultMapper;
        this.input = input;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object manager) {
        LSCoreManagerWrapper coreManager = (LSCoreManagerWrapper) manager;
        Preconditions2.checkNotNullParameter(coreManager, "");
        Emitter cacheRef = this.cacheRef;
        // If the emitter's disposable is disposed, nothing runs: no load, no mapping and no
        // continuation call.
        if (!DisposableHelper.isDisposed((Disposable) cacheRef.get())) {
            Supplier supplier = this.loader;
            // The loader's return value is discarded; only the call itself matters here.
            supplier.get();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object result;
            try {
                result = this.resultMapper.map(this.input);
            } catch (Throwable throwable) {
                this.continuation.invoke(unit);
                throw throwable;
            }
            Function12 function1 = this.continuation;
            function1.invoke(result);
            // The continuation sees the result before the emitter does.
            cacheRef.onNext(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
