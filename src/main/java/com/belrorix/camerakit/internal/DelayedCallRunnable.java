/*
 * Runnable that, when run, hands the stored factory and flag to the coordinator's delegate through
 * deliver, so the call can be queued and carried out later.
 */
package com.belrorix.camerakit.internal;

public final class DelayedCallRunnable implements Runnable {
    public final CallCoordinator owner;
    public final InterceptingChannelFactory callback;
    public final boolean notifyFlag;

    public DelayedCallRunnable(CallCoordinator callCoordinator, InterceptingChannelFactory interceptingChannelFactory, boolean notifyFlag) {
        this.owner = callCoordinator;
        this.callback = interceptingChannelFactory;
        this.notifyFlag = notifyFlag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The owner's delegate field is read at run time rather than at construction, so whichever
        // delegate is set when the task runs receives the call.
        this.owner.delegate.deliver(this.callback, this.notifyFlag);
    }
}
