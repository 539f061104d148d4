/*
 * Each get call wraps the CameraLifecycleBase from the inner provider in a new ChainedSubscriber2;
 * a null subject fails the parameter check.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider7 implements Provider3 {
    public final Provider3 provider;
    
    public LensCoreProvider7(Provider3 provider) {
        this.provider = provider;
    }
    
    @Override
    public final Object get() {
        CameraLifecycleBase lensCoreSubject = (CameraLifecycleBase) provider.get();
        Preconditions2.checkNotNullParameter(lensCoreSubject, "lensCoreSubject");
        ChainedSubscriber2 chainedSubscriber2 = new ChainedSubscriber2(lensCoreSubject);
        return chainedSubscriber2;
    }
}
