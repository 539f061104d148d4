/*
 * Transport factory that produces streams carrying a fixed non-OK status and cannot create a real
 * transport.
 */
package com.belrorix.camerakit.internal;

public final class StubTransportFactory implements TransportFactory {
    public final PipelineStatus status;
    public final TransportContext transportContext;

    public StubTransportFactory(PipelineStatus status2, TransportContext transportContext2) {
        boolean z = true;
        // Only a non-OK status is accepted; an OK status throws IllegalArgumentException.
        if (status2.isOk()) {
            z = false;
        }
        if (z) {
            this.status = status2;
            this.transportContext = transportContext2;
            return;
        }
        throw new IllegalArgumentException("error must not be OK");
    }

    @Override
    public final OutgoingStream newStream(MethodDescriptor methodInfo, RequestHeaders headers, CallContext callContext, CallOption[] callOptionArr) {
        // The method, headers and call context are ignored; every stream gets the same status and
        // context, plus the call options.
        return new StreamTransport(this.status, this.transportContext, callOptionArr);
    }

    @Override
    public final TransportAttributes newTransport() {
        throw new UnsupportedOperationException("Not a real transport");
    }
}
