/*
 * Provider that returns RunSessions.create() on every get call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultSupplier4 implements Provider3{
    @Override
    public final Object get(){
        return RunSessions.create();
    }
}
