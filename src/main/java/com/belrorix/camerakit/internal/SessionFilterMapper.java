/*
 * Maps a Boolean to a stream. True applies the component's close function to the current session,
 * subscribes on the config's secondLayer scheduler and maps the results with Functions.mapper.
 * False yields the empty observable, and a null input throws when it is unboxed.
 */
package com.belrorix.camerakit.internal;

public final class SessionFilterMapper implements Mapper {
    public final LensStateSource sessionComponent;
    public final LensCore sessionProvider;

    public SessionFilterMapper(LensStateSource sessionComponent, LensCore sessionProvider) {
        this.sessionComponent = sessionComponent;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object apply(Object v) {
        return ((Boolean) v)
                ? new MappedEventSink(((BaseEventSink2) sessionComponent.close.apply(sessionProvider.getSession()))
                .subscribeOn(((LayerSchedulers) sessionComponent.config).secondLayer),
                Functions.mapper)
                : EmptyObservable.instance;
    }
}
