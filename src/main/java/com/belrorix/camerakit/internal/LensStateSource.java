/*
 * Decides whether a lens event should be shown, based on its audio flags, and exposes a completion
 * built from the input event stream. shouldShow reads hasAudioAnalysis and hasAudioEffect from the
 * filterInfo of four event types and applies the same test to each. getSubscriber maps the input
 * stream with a LensEventMapper bound to this source and subscribes a new CompletableObserver.
 * getObservable wraps this object as an EventStream through CompletableHelper.
 */
package com.belrorix.camerakit.internal;

public final class LensStateSource implements ObservableProvider {

    public final Function12 onFinished;
    public final QualifiedSchedulers config;
    public final EventStream inputStream;
    public final EventStream sizeStream;

    /**
     * Returns false for any event that is not one of the four types checked below.
     */
    public static final boolean shouldShow(LensStateSource source, LensEvent event, boolean allowsAudio) {
        source.getClass();
        boolean hasAudioAnalysis, hasAudioEffect;
        if (event instanceof TurnedOnEvent) {
            TurnedOnEvent turnedOnEvent = (TurnedOnEvent) event;
            hasAudioAnalysis = turnedOnEvent.filterInfo.hasAudioAnalysis;
            hasAudioEffect = turnedOnEvent.filterInfo.hasAudioEffect;
            // Because && binds tighter than ||, this reduces to hasAudioAnalysis ||
            // (hasAudioEffect && allowsAudio). For example, analysis false, effect true and
            // allowsAudio false gives false, while analysis true gives true whatever allowsAudio
            // is.
            return hasAudioAnalysis || hasAudioEffect
            && (
                    hasAudioEffect && !hasAudioAnalysis ?
                    allowsAudio :
                    hasAudioAnalysis);
        } else if (event instanceof LensAppliedEvent) {
            LensAppliedEvent appliedEvent = (LensAppliedEvent) event;
            hasAudioAnalysis = appliedEvent.filterInfo.hasAudioAnalysis;
            hasAudioEffect = appliedEvent.filterInfo.hasAudioEffect;
            return hasAudioAnalysis || hasAudioEffect
            && (
                    hasAudioEffect && !hasAudioAnalysis ?
                    allowsAudio :
                    hasAudioAnalysis);
        } else if (event instanceof LensUpdatedEvent) {
            LensUpdatedEvent updatedEvent = (LensUpdatedEvent) event;
            hasAudioAnalysis = updatedEvent.filterInfo.hasAudioAnalysis;
            hasAudioEffect = updatedEvent.filterInfo.hasAudioEffect;
            return hasAudioAnalysis || hasAudioEffect
            && (
                    hasAudioEffect && !hasAudioAnalysis ?
                    allowsAudio :
                    hasAudioAnalysis);
        } else if (event instanceof LensChangedEvent) {
            LensChangedEvent changedEvent = (LensChangedEvent) event;
            hasAudioAnalysis = changedEvent.filterInfo.hasAudioAnalysis;
            hasAudioEffect = changedEvent.filterInfo.hasAudioEffect;
            // Same test as the three branches above, written as an if statement.
            if (hasAudioAnalysis || hasAudioEffect
            && (
                    hasAudioEffect
                            && !hasAudioAnalysis ?
                    allowsAudio :
                    hasAudioAnalysis)) {
                return true;
            }
            return false;
        } else return false;
    }

    @Override
    public final Releasable getSubscriber() {
        // The mapper is given this source, so the mapping can reach its fields.
        LensEventMapper mapper = new LensEventMapper(this);
        EventStream inputStream = this.inputStream;
        inputStream.getClass();
        CompletionSource completion = new MappedCompletion(inputStream, mapper);
        CompletableObserver observer = new CompletableObserver();
        // The observer is subscribed before it is returned, so the caller gets a Releasable for a
        // subscription that is already active.
        completion.subscribe(observer);
        return observer;
    }

    public LensStateSource(EventStream inputStream, EventStream sizeStream, Function12 onFinished, QualifiedSchedulers config) {
        this.inputStream = inputStream;
        this.sizeStream = sizeStream;
        this.onFinished = onFinished;
        this.config = config;
    }

    @Override
    public final EventStream getObservable() {
        return CompletableHelper.asStream(this);
    }
}
