/*
 * Factory that ignores its call arguments and always creates a result source from the one
 * PipelineStatus it was built with.
 */
package com.belrorix.camerakit.internal;

public final class StatusResultProvider extends EventSourceFactory {
    public final PipelineStatus status;

    public StatusResultProvider(PipelineStatus pipelineStatus) {
        this.status = pipelineStatus;
    }

    @Override // com.belrorix.camerakit.internal.EventSourceFactory
    public final ResultSource create(CallArguments arguments) {
        return ResultSource.fromStatus(this.status);
    }
}
