/*
 * Maps a lens core to an observable built by Observable.v from three type-filtered views of the
 * core's event stream: turned-on events, lens core events and signals, each paired with its own
 * handler.
 */
package com.belrorix.camerakit.internal;

public final class LensEventsMapper implements Mapper {
    public final LensProcessorImpl lensCore;

    public LensEventsMapper(LensProcessorImpl lensProcessorImpl) {
        this.lensCore = lensProcessorImpl;
    }

    @Override
    public final Object apply(Object obj) {
        LensCore core = (LensCore) obj;
        Preconditions2.checkNotNullParameter(core, "lensCore");
        // Each view calls observeEvents again and filters by class with ofType. The first two
        // views get handlers bound to this mapper's processor.
        return Observable.v(core.eventSource().observeEvents().ofType(TurnedOnEvent.class).S(new TurnedOnMapper(this.lensCore)), core.eventSource().observeEvents().ofType(LensCoreEvent.class).S(new LensCoreEventMapper(this.lensCore)), core.eventSource().observeEvents().ofType(LensCoreSignal.class).Q(ProcessorProvider3.INSTANCE));
    }
}
