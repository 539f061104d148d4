/*
 * Captures a dispatcher, a target and a message so that the dispatch runs later, on whichever
 * thread executes this Runnable. run passes the target and message to dispatcher.a.b.
 */
package com.belrorix.camerakit.internal;

public final class DispatchRunnable2 implements Runnable {
    public final ut2 dispatcher;
    public final x1_2 target;
    public final sj4 message;

    public DispatchRunnable2(ut2 dispatcher, x1_2 target, sj4 message) {
        this.dispatcher = dispatcher;
        this.target = target;
        this.message = message;
    }

    @Override
    public void run() {
        dispatcher.a.b(target, message);
    }
}
