/*
 * IoAction whose only effect when run is to write a fixed success message to the shared library
 * log under the EventAggregator tag.
 */
package com.belrorix.camerakit.internal;

public final class EventPublishOnCloseAction implements IoAction {
    public final void run() {
        LensLibraryLog environmentInfo = SharedState.lock;
        String logMessage = "Successfully published events on close";
        environmentInfo.log("EventAggregator", logMessage);
    }
}
