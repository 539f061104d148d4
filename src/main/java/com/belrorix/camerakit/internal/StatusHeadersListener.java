/*
 * Abstract listener with separate callbacks for a pipeline status and for response headers.
 */
package com.belrorix.camerakit.internal;

public abstract class StatusHeadersListener{
    public abstract void onStatus(PipelineStatus pipelineStatus);
    public abstract void onHeaders(ResponseHeaders responseHeaders);
}
