/*
 * Maps each CoreRequestSession to an Observable built by ObservableFactory from a new StubCall
 * that pairs the session with this mapper's channel and interceptors, so every mapped item gets
 * its own call object.
 */
package com.belrorix.camerakit.internal;

public final class StubObservableMapper implements Mapper {
    public final EventUploader channel;
    public final Iterable interceptors;

    public StubObservableMapper(EventUploader channel, Iterable interceptors) {
        this.channel = channel;
        this.interceptors = interceptors;
    }

    @Override
    public final Object apply(Object item) {
        CoreRequestSession stub = (CoreRequestSession) item;
        Preconditions2.checkNotNullParameter(stub, "stub");
        return ObservableFactory.create(new StubCall(this.channel, this.interceptors, stub));
    }
}
