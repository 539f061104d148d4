/*
 * Maps a WithLens activation action to an Observable that reports on applying that lens. It
 * records a start time and builds a lens lookup from the source's call factory. From the source's
 * events it derives shared streams of activations, lens-core events, lens states and attached
 * lenses. When a display sink is present, those four streams are combined through a lens-applied
 * tracker; otherwise that branch is empty. The result merges that branch with a latency tracker
 * that runs over activations, lens states and the lookup.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class ActivationTransform implements Mapper {
    
    public final ActivationSource source;

    public ActivationTransform(ActivationSource activationSource) {
        this.source = activationSource;
    }

    @Override
    public final Object apply(Object obj) {
        WithLens withLens = (WithLens) obj;
        Preconditions2.checkParameterNotNull(withLens, "activationAction");
        ActivationSource activationSource = this.source;
        activationSource.getClass();
        // The start time is taken in milliseconds before any stream is built and is handed to
        // ActivationCallback for this lens.
        long startTime = Clock2.INSTANCE.now(TimeUnit.MILLISECONDS);
        CallFactory callFactory = activationSource.callFactory;
        ValidLensId lensId = withLens.lensId;
        LensQuery attachAll = LensQueryFactory.create(callFactory, lensId);
        ModelLookup lensLookup = new Lens2(attachAll);
        ActivationCallback activationCallback = new ActivationCallback(activationSource, lensId, startTime);
        Observable events = activationSource.events;
        Observable activatedEvents = events.map(activationCallback);
        // Published and auto-connected so that the several consumers below share one mapped
        // activation stream instead of each mapping events again.
        SharedObservable activations = new ObservableAdapter(activatedEvents).publish().autoConnect();
        SharedObservable lensCoreEvents = events.map(new LensCoreMapper4(lensId)).publish().autoConnect();
        LensStateReducer lensStateReducer = new LensStateReducer(activationSource, activations);
        CombinedObservable lensStateSource = new CombinedObservable(lensLookup, lensStateReducer);
        SharedObservable lensStates = new ObservableAdapter(lensStateSource).publish().autoConnect();
        LensMapper lensMapper = new LensMapper(activationSource);
        CombinedObservable attachedLensSource = new CombinedObservable(lensLookup, lensMapper);
        SharedObservable attachedLenses = new ObservableAdapter(attachedLensSource).publish().autoConnect();
        DisplaySink displaySink = activationSource.displaySink;
        Observable observable;
        // A null display sink gives EmptyResult in place of the tracking stream, so the merge
        // below only has the latency branch to carry.
        if (displaySink != null) {
            LensesAppliedTracker lensesAppliedTracker = new LensesAppliedTracker(displaySink, lensId, activationSource);
            TrackerFunction trackerFunction = new TrackerFunction(lensesAppliedTracker);
            int bufferSize = AbstractEmitterTask.BUFFER_SIZE;
            EventQueue[] sources = {activations, lensCoreEvents, lensStates, attachedLenses};
            // The shared BUFFER_SIZE must be positive before it is used as the
            // CombineLatestObservable buffer.
            Checks.verifyPositive(bufferSize, "bufferSize");
            observable = new CombineLatestObservable(sources, trackerFunction, bufferSize).map(ComputeScheduler.INSTANCE);
        } else {
            observable = EmptyResult.INSTANCE;
        }
        // TripleFactory joins the latest activation, lens state and lookup value into one item,
        // which LensApplyLatencyTracker then consumes.
        CombineLatestObservable combined = Observable.combineLatest(activations, lensStates, lensLookup.toObservable(), TripleFactory.INSTANCE);
        LensApplyLatencyTracker latencyTracker = new LensApplyLatencyTracker(activationSource, lensId);
        return Observable.merge(new LatencyObservable(combined, latencyTracker).map(ComputeScheduler.INSTANCE), observable);
    }
}
