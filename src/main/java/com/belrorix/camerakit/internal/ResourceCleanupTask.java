/*
 * Runs once per cleanup. Each pipeline is marked closed, and then the selector's extractor and
 * current input are cleared.
 */
package com.belrorix.camerakit.internal;

/**
 * Closes every pipeline of the owner and clears the selector's references.
 */
public final class ResourceCleanupTask implements Runnable {
    public final SessionResources owner;

    public ResourceCleanupTask(SessionResources owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SessionResources resources = this.owner;

        for (Pipeline pipeline : resources.pipelines) {
            pipeline.setClosed(true);
            // Pending is cleared only together with a listener, so a pipeline that has no listener
            // keeps its pending value.
            if (pipeline.listener != null) {
                pipeline.listener = null;
                pipeline.pending = null;
            }
        }

        ExtractorSelector selector = resources.selector;
        if (selector.selectedExtractor != null) {
            selector.selectedExtractor = null;
        }
        selector.currentInput = null;
    }
}
