/*
 * Turns each PersistenceResult it receives into a metrics event and reports it through the owner's
 * LensCoreContext.
 */
package com.belrorix.camerakit.internal;

public final class ResultConsumer2 implements Consumer3 {
    public final LensAudioHolder owner;

    public ResultConsumer2(LensAudioHolder lensAudioHolder) {
        this.owner = lensAudioHolder;
    }

    @Override
    public final void accept(Object obj) {
        // The cast requires each accepted object to be a PersistenceResult; anything else throws
        // ClassCastException.
        PersistenceResult result = (PersistenceResult) obj;
        LensAudioHolder lensAudioHolder = this.owner;
        lensAudioHolder.getClass();
        PersistentStoreRestorer metricEvent = new PersistentStoreRestorer(result);
        LensCoreContext lensCoreContext = lensAudioHolder.lensCore;
        lensCoreContext.getClass();
        // wrap turns the PersistentStoreRestorer into the MetricsEvent that metrics.report
        // accepts.
        MetricsEvent metricsEvent = lensCoreContext.wrap(metricEvent);
        lensCoreContext.metrics.report(metricsEvent);
    }
}
