/*
 * Runs the owner controller's pending task unless the controller's released flag is set when run()
 * is called.
 */
package com.belrorix.camerakit.internal;

public final class InteractionReleaseRunnable implements Runnable {
    public final InteractionController owner;

    public InteractionReleaseRunnable(InteractionController interactionOwner) {
        this.owner = interactionOwner;
    }

    @Override
    public void run() {
        InteractionController wrapperObj = this.owner;
        boolean hasReleasedFlag = wrapperObj.released;
        // The flag is read at run time, so a release before run() skips the task.
        if (hasReleasedFlag) {
            return;
        }
        wrapperObj.pendingTask.execute();
    }
}
