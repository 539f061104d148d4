/*
 * Turns a request stream into a routed stream that is subscribed on the request scheduler.
 */
package com.belrorix.camerakit.internal;

public final class RequestStreamMapper implements Mapper {
    public final TextInputHandler requestClient;

    public RequestStreamMapper(TextInputHandler textInputHandler) {
        this.requestClient = textInputHandler;
    }

    @Override
    public final Object apply(Object obj) {
        // Each request is routed through a RequestRouter bound to the text input handler; an
        // argument that is not a RequestStream fails the cast.
        EventStream requestStream = (RequestStream) obj;
        Preconditions2.checkNotNull(requestStream, "requestStream");
        EventStream mapped = requestStream.map(new RequestRouter(this.requestClient));
        RequestScheduler requestScheduler = RequestScheduler.INSTANCE;
        mapped.getClass();
        return new LensSubscribeOperator(mapped, requestScheduler);
    }
}
