/*
 * Builds, on every get call, a new lens-state stream from the holder's lens, event and camera
 * streams, finishing with a LensStateMapper bound to the same holder.
 */
package com.belrorix.camerakit.internal;

public final class LazyCollectionSource implements Supplier2 {
    public final ViewStateHolder holder;

    public LazyCollectionSource(ViewStateHolder viewStateHolder) {
        this.holder = viewStateHolder;
    }

    @Override
    public final Object get() {
        ViewStateHolder viewStateHolder = this.holder;
        Preconditions2.checkNotNullParameter(viewStateHolder, "");
        ViewStateMapper viewStateMapper = new ViewStateMapper(viewStateHolder);
        Observable lensStream = viewStateHolder.lensStream;
        // This combined events stream is used twice below: filtered by ProcessingEventFilter to
        // pair with the camera stream in CustomPathList, and unfiltered as the second input to
        // Observable.t.
        Observable events = Observable.v(lensStream.S(viewStateMapper).Q(TextInputEventMapper.INSTANCE).R(), lensStream.S(ItemToKeyMapper.INSTANCE).D(TextInputEvent.class).Q(IgnoreResultMapper.INSTANCE), viewStateHolder.eventStream.D(KeyboardStateUpdate2.class).h(NotFlaggedPredicate.INSTANCE).Q(UnitMapper.INSTANCE)).R();
        FilteredObservable processingEvents = events.h(ProcessingEventFilter.INSTANCE);
        Observable cameraStream = viewStateHolder.cameraStream;
        return Observable.t(new CustomPathList(cameraStream, processingEvents).S(ArrayMapper.INSTANCE), events).S(new LensStateMapper(viewStateHolder)).M();
    }
}
