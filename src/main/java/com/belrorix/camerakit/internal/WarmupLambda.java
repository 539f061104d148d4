package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.LSCoreManagerWrapper;

public final class WarmupLambda extends qx2 implements ds3 {
    public final v35 cacheRef;
    public final ia3 loader;
    public final ResultMapper resultMapper;
    public final Object input;
    public final ds3 continuation;

    public WarmupLambda(v35 cacheRef, ia3 loader, ResultMapper resultMapper, Object input, ds3 continuation) {
        super(1);
        this.cacheRef = cacheRef;
        this.loader = loader;
        this.resultMapper = resultMapper;
        this.input = input;
        this.continuation = continuation;
    }

    @Override
    public Object a(Object manager) {
        LSCoreManagerWrapper coreManager = (LSCoreManagerWrapper) manager;
        mm2.j(coreManager, "");
        v35 cacheRef = this.cacheRef;
        if (!mt1.a((g46) cacheRef.get())) {
            ia3 supplier = this.loader;
            supplier.a();
            x26 unit = x26.a;
            Object result;
            try {
                result = this.resultMapper.map(this.input);
            } catch (Throwable throwable) {
                this.continuation.a(unit);
                throw throwable;
            }
            ds3 function1 = this.continuation;
            function1.a(result);
            cacheRef.a(result);
        }
        return x26.a;
    }
}
