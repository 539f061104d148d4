/*
 * A stateless function, shared as INSTANCE, that wraps a non-null lens core context in a new
 * LensCoreHandle. A null context fails the parameter check.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreMapper2 extends LambdaBase implements Function12 {
    public static final LensCoreMapper2 INSTANCE = new LensCoreMapper2();

    public LensCoreMapper2() {
        super(1);
    }

    @Override // com.belrorix.camerakit.internal.Function12
    public final Object invoke(Object obj) {
        LensCoreContext lensCore = (LensCoreContext) obj;
        Preconditions2.checkParameterNotNull(lensCore, "lensCore");
        return new LensCoreHandle(lensCore);
    }
}
