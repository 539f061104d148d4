/*
 * AddressBalancer whose overridden methods all do nothing: no connection is ever requested, and
 * every resolved update is accepted with OK status.
 */
package com.belrorix.camerakit.internal;

public final class NoOpPipeline extends AddressBalancer {
    @Override
    public void requestConnection() {
    }

    @Override
    public PipelineStatus handleResolved(AddressUpdate servers) {
        return PipelineStatus.OK;
    }

    @Override
    public void updateState(PipelineStatus pipelineStatus) {
    }

    @Override
    public void ensureStarted(AddressUpdate servers) {
    }
}
