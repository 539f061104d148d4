/*
 * Passes every listener handed to c through a StatusForwardingListener bound to the handler
 * thread, then hands the wrapper and the headers unchanged to a.c.
 */
package com.belrorix.camerakit.internal;

public final class ForwardingRequestHandler extends l24 {

    public final HandlerThread handlerThread;

    public ForwardingRequestHandler(HandlerThread handlerThread, yo3 delegate) {
        super(delegate);
        this.handlerThread = handlerThread;
    }

    @Override
    public final void c(dg3 listener, sj4 headers) {
        StatusForwardingListener forwardingListener = new StatusForwardingListener(listener, this.handlerThread);
        a.c(forwardingListener, headers);
    }
}
