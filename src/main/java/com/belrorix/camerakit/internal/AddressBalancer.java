package com.belrorix.camerakit.internal;

/** The common base of NoOpPipeline; each kind gives the members below. */
public abstract class AddressBalancer {
    public abstract void ensureStarted(AddressUpdate p0);

    public abstract PipelineStatus handleResolved(AddressUpdate p0);

    public abstract void requestConnection();

    public abstract void updateState(PipelineStatus p0);
}
