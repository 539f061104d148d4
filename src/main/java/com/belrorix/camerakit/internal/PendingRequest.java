/*
 * Mutable holder for a list of items, a pipeline status and a failure cause, with no behaviour of
 * its own.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class PendingRequest {

    public List items;
    public PipelineStatus status;
    public FailureCause cause;

}
